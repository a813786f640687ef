/*
 * Serializable JSON-RPC request envelope with typed params.
 */
package rpc.model

import kotlinx.serialization.Serializable

/**
 * Base single level wrapper
 */
@Serializable
data class RemoteJsonRpc<T : Any>(
    val method: String,
    val params: RemoteJsonRpcParams<T>,
    val jsonrpc: String,
    val id: Int,
) {
    /**
     * Fills in version "2.0" and id 1, so every request built this way carries the same id.
     */
    constructor(method: String, params: RemoteJsonRpcParams<T>) : this(method, params, "2.0", 1)
}
