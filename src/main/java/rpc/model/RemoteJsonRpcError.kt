/*
 * Serializable JSON-RPC error whose fields all have defaults, so missing keys decode to empty
 * strings, code 0 and empty data. toErrorDetails reshapes it into an ApiState.
 */
package rpc.model

import kotlinx.serialization.Serializable
import state.ApiState

/**
 * Model class for unparsed rpc errors into the readable form
 */
@Serializable
data class RemoteJsonRpcError(
    val message: String = "",
    val messageStyle: String = "",
    val messageType: String = "",
    val code: Int = 0,
    val data: RemoteJsonRpcErrorData = RemoteJsonRpcErrorData()
) {
    /** Get a string representation of this object for debugging. */
    override fun toString(): String {
        return "RpcError [message: $message, messageStyle: $messageStyle, messageType: $messageType, code: $code, data: $data]"
    }

    /**
     * Zero, which is the default, and negative values both count as no error code.
     */
    fun hasErrorCode() = code > 0
    fun toErrorDetails(defaultError: String): ApiState {
        // Example: message "" with defaultError "Request failed" gives "Request failed" as the
        // ApiState message.
        val msg = if (this.message.isNotEmpty()) this.message else defaultError
        val errorValues = mutableMapOf<String, String>()
        if (this.data.messages.isNotEmpty()) {
            val keys: Set<String> = this.data.messages.keys
            for (key in keys) {
                // A key whose entry or text is null maps to "", so every key still appears in
                // errors.
                val data = this.data.messages[key]?.text ?: ""
                errorValues[key] = data
            }
        }
        return ApiState(msg, this.code, errors = errorValues)
    }
}
