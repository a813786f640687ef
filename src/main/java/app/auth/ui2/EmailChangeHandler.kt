/*
 * Handles each edit of the email field: it stores the new text, calls onChanged, and, when
 * validate is set and the text is a well-formed email, restarts a delayed BuyAuthIntentLogger run
 * in scope. The shared AtomicReference holds the pending job, so each valid edit cancels the one
 * before it. The event is logged only after 800 ms pass with no further valid edit.
 */
package app.auth.ui2

import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class EmailChangeHandler(
    private val onChanged: () -> Unit,
    private val validate: Boolean,
    private val job: AtomicReference<Job?>,
    private val scope: CoroutineScope,
    private val emailState: MutableState<String>,
    private val priceOption: Int,
    private val dealKey: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        emailState.value = it
        onChanged()
        if (validate) {
            val value = emailState.value
            // Empty or malformed text leaves any pending job running untouched.
            if (!TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                // Restart the delayed intent logging on every valid change
                job.get()?.cancel(null)
                val logger = BuyAuthIntentLogger(priceOption, dealKey, emailState)
                job.set(scope.launch { logger.log() })
            }
        }
    }
}
