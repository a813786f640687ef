/*
 * Holds a deferred result delivery for one request code and performs it when run, with kind
 * choosing how target and payload are cast. A mismatched kind makes the cast throw
 * ClassCastException.
 */
package app.dispatch3

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

// Runs one of several deferred dispatches, selected by kind.
class DispatchRunnable(val requestCode: Int, val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Passes the serializable payload to the target's card callback.
            0 -> {
                val key = target as SelectCallback
                key.cardCallback.select(requestCode, payload as Serializable)
            }
            // Hands the synchronous contract result's value straight to the registry.
            1 -> {
                val registry = target as ActivityResultRegistry
                val value = (payload as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(requestCode, value)
            }
            else -> {
                val registry = target as ActivityResultRegistry
                val result = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException,
                    )
                // Result code 0 is Activity.RESULT_CANCELED, and the exception rides along as an
                // extra.
                registry.dispatchResult(requestCode, 0, result)
            }
        }
    }
}
