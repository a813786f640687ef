/*
 * Signals a bad Content-Type. The two-argument constructor keeps the message as-is only for error
 * type 3 and prefixes it otherwise.
 */
package app.messaging

open class ContentTypeException : Exception {

    constructor(message: String?) : super(message) {}

    constructor(errorMessage:String, errorType: Int) : super(
        when (errorType) {
            3 -> errorMessage
            else -> "Bad Content-Type format: $errorMessage"
        }
    )

    constructor(message: String, cause: Throwable?) : super(message, cause)

}
