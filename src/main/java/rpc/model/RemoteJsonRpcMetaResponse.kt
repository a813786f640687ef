/*
 * Serializable metadata returned with an RPC response; any missing key decodes as an empty string
 * or 0.
 */
package rpc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.shared.model.RemoteJsonRpcMetaResponse")
data class RemoteJsonRpcMetaResponse(
    val message: String = "",
    val method: String = "",
    val id: Int = 0,
) {
    /**
     * Replaces the generated data-class string with an RpcMetaResponse label that lists all three
     * fields.
     */
    override fun toString(): String = "RpcMetaResponse [message: $message, method: $method, id: $id]"
}
