// Library names that DispatchRunnable uses in their shrunk form, mapped to the libraries.
package app.messaging

import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CodeExchangeRunnables
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import android.os.Bundle
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

/** Kind 0: firebase-messaging's service base, whose handleIntent runs each delivered intent. */
typealias MessageHandler = com.google.firebase.messaging.EnhancedIntentService

/**
 * Kind 5: the runnable of bolts' Task.call(callable, executor, ct): a requested cancellation cancels
 * the task before the call; otherwise the task gets the callable's result, or its error.
 */
@Suppress("UNCHECKED_CAST")
fun Task.Companion.d(ct: CancellationToken?, tcs: TaskCompletionSource<*>, callable: Callable<*>) {
    val source = tcs as TaskCompletionSource<Any?>
    if (ct != null && ct.isCancellationRequested) {
        source.setCancelled()
        return
    }
    try {
        source.setResult(callable.call())
    } catch (e: CancellationException) {
        source.setCancelled()
    } catch (e: Exception) {
        source.setError(e)
    }
}

/** Kind 6: the custom-tab login's code exchange. */
fun CustomTabLoginMethodHandler.Companion.a(handler: CustomTabLoginMethodHandler, request: LoginClient.Request, values: Bundle) =
    CodeExchangeRunnables.a(handler, request, values)
