// Compatibility name for Ktor's Throwable.unwrapCancellationException() (io.ktor.client.utils),
// as SheetActionLambda kind 5 (the CIO endpoint's completion handler) calls it.
package errors

import io.ktor.client.utils.unwrapCancellationException

object Throwables {
    /** The cause a cancellation exception wraps, or [t] itself. */
    fun unwrap(t: Throwable): Throwable = t.unwrapCancellationException()
}
