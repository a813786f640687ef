/*
 * Serializable error payload that maps keys to per-field error entries; when the messages key is
 * missing, it decodes as an empty map.
 */
package rpc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.shared.model.RemoteJsonRpcErrorData")
data class RemoteJsonRpcErrorData(
    val messages: Map<String, RemoteJsonRpcErrorDataField> = emptyMap(),
)
