/*
 * Value holder for an API failure with a message, a code, an optional cause and an errors map,
 * compared and hashed by every field.
 */
package app.error2

class ApiError(
    message: String,
    code: Int,
    exception: Exception?,
    errors: Map<*, *>)
{
    /**
     * Fixed at 0 and not set by the constructor, so it never tells two instances apart.
     */
    val httpStatus = 0
    val message: String
    val code: Int
    val exception: Exception?
    val errors: Map<*, *>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        if (httpStatus != other.httpStatus) return false
        if (message != other.message) return false
        if (code != other.code) return false
        if (exception != other.exception) return false
        if (errors != other.errors) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = httpStatus

        result = 31 * result + message.hashCode()
        result = 31 * result + code
        // A null exception contributes 0 here through Kotlin's nullable hashCode.
        result = 31 * result + exception.hashCode()
        result = 31 * result + errors.hashCode()
        return result
    }

    override fun toString(): String {
        // Leaves out the errors map and shows only the cause's message.
        return "[message: $message, httpStatus: $httpStatus, code: $code, exception: ${exception?.message}]"
    }

    init {
        this.message = message
        this.code = code
        this.exception = exception
        this.errors = errors
    }
}
