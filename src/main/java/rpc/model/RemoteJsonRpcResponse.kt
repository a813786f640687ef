package rpc.model

import kotlinx.serialization.Serializable

/**
 * The answer to a [RemoteJsonRpc] call: the method's result, or an error. The callers count the
 * error only when [RemoteJsonRpcError.hasErrorCode] (code above 0).
 */
@Serializable
data class RemoteJsonRpcResponse<out T>(
    val result: T? = null,
    val error: RemoteJsonRpcError? = null,
)
