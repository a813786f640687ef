/*
 * A ConnectException whose cause is the throwable passed as its second argument.
 */
package app.error

import java.net.ConnectException

class WrappedConnectException(message: String, addresses: Throwable?) : ConnectException(message) {
    override val cause = addresses
}
