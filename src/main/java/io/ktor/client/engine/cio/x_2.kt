/*
 * Within an H_2 receiver, invoking this writes the request headers and then the body through
 * AppUtils3, using the same connection and channel in that order.
 */
package io.ktor.client.engine.cio

import connection.RequestConnection
import io.ktor.utils.io.E_2
import kotlin.coroutines.CoroutineContext
import app.util2.AppUtils3
import app.coroutines.H_2

class x_2(
    val connection: RequestConnection,
    val channel: E_2,
    val secure: Boolean,
    val debug: Boolean,
    val context: CoroutineContext
) {
    suspend operator fun H_2.invoke() {
        AppUtils3.writeRequestHeaders(connection, channel, secure, debug)
        AppUtils3.writeRequestBody(connection, channel, context)
    }
}
