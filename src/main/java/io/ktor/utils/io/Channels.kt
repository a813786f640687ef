// Compatibility names for the ktor-io channels (R8 renamed them): o_2 = ByteReadChannel with
// a(cause) = cancel(cause); E_2 = ByteWriteChannel; I_2.a(channel, cause) = channel.close(cause).
package io.ktor.utils.io

typealias o_2 = ByteReadChannel

typealias E_2 = ByteWriteChannel

fun ByteReadChannel.a(cause: Throwable?) = cancel(cause)

object I_2 {
    fun a(channel: ByteWriteChannel, cause: Throwable?) = channel.close(cause)
}
