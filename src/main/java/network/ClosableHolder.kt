// Compatibility names for Ktor's io.ktor.network.sockets.Connection (R8 renamed it; see
// SheetActionLambda kind 5): ClosableHolder = Connection, closeable = Connection.socket.
package network

import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.Socket

typealias ClosableHolder = Connection

val Connection.closeable: Socket get() = socket
