/*
 * Bridges Retrofit's Callback and a GMS Task listener to one suspended coroutine. A Retrofit reply
 * resumes it with the whole Response, even a non-2xx one, and a transport failure resumes it with
 * the throwable. A finished Task resumes it with its result or exception.
 */
package app.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Adapts Retrofit callbacks and GMS Tasks to Kotlin coroutines.
class CallCompletionListener(continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any>, Callback<Any?> {
    val continuation: CancellableContinuation<Any?> = continuation

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onComplete(task: Task<Any>) {
        val e = task.exception
        val continuation = continuation
        if (e == null) {
            // A cancelled Task carries no exception, so it reaches this branch and cancels the
            // coroutine instead of resuming it.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(e))
        }
    }

}
