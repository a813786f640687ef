package app.messaging2

/** A failed SDK request: the HTTP status (-1 when there is none) and the reason. */
class ApiError(val statusCode: Int, message: String, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable) : this(-1, cause.message ?: cause.toString(), cause)
}
