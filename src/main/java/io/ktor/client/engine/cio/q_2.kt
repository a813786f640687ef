// Compatibility name for the CIO engine's endpoint logger (R8 renamed it): q_2.a_3.g(cause) logs
// at debug level that closing a connection failed, on the logger KtorSimpleLogger gives the
// endpoint.
package io.ktor.client.engine.cio

import io.ktor.util.logging.KtorSimpleLogger

object q_2 {
    object a_3 {
        private val logger = KtorSimpleLogger("io.ktor.client.engine.cio.Endpoint")

        fun g(cause: Throwable) = logger.debug("An error occurred while closing connection", cause)
    }
}
