package app.coroutines

import internals.ContextScope
import internals.ScopeCoroutine
import intrinsics.Undispatched
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Wraps the given [context] into a [ContextScope], adding a new job when the context has none.
 */
fun createScope(context: CoroutineContext): ContextScope
        = ContextScope(if (context[CoroutineJob] != null) context else context + SelectUnbiased.createJob())

/**
 * Cancels the scope and its job. If the job does not exist, throws [IllegalStateException].
 */
fun cancelScope(h: CoroutineScope, cause: CancellationException?) {
    (h.coroutineContext[CoroutineJob] ?: error("Scope cannot be cancelled because it does not have a job: $h"))
        .cancel(cause)
}

/**
 * Runs the given suspending [block] in a new scope coroutine bound to the caller's continuation and context.
 */
suspend fun <R> runScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopeCoroutine(continuation, continuation.context)
        // The block runs with coroutine as both receiver scope and completion, so the scope's
        // result goes to the caller's continuation. A result produced without suspending is handed
        // back directly from suspendCoroutineUninterceptedOrReturn.
        Undispatched.startUndispatchedOrReturn(coroutine, coroutine, block)
    }

/**
 * Returns `true` if the job of the scope is active, or if the scope has no job.
 */
fun isScopeActive(h: CoroutineScope): Boolean = h.coroutineContext[CoroutineJob]?.isActive ?: true
