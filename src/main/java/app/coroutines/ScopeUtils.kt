package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Wraps the given [context] into a [CoroutineScope], adding a new job when the context has none.
 */
fun createScope(context: CoroutineContext): CoroutineScope
        = CoroutineScope(if (context[Job] != null) context else context + Job())

/**
 * Cancels the scope and its job. If the job does not exist, throws [IllegalStateException].
 */
fun cancelScope(h: CoroutineScope, cause: CancellationException?) {
    (h.coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $h"))
        .cancel(cause)
}

/**
 * Runs the given suspending [block] in a new scope coroutine bound to the caller's continuation and context.
 */
suspend fun <R> runScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

/**
 * Returns `true` if the job of the scope is active, or if the scope has no job.
 */
fun isScopeActive(h: CoroutineScope): Boolean = h.coroutineContext[Job]?.isActive ?: true
