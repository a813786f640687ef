/*
 * Handles edits to an email field as a String-to-Unit function. Each call stores the text and
 * notifies the caller. When validation is on, it also feeds the validator and, for valid text,
 * schedules an analytics event for 800 ms later. The shared AtomicReference holds the pending job,
 * so a burst of valid edits leaves only the last one to fire.
 */
package app.auth.ui2

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.email.AppUtils
import app.validation.FieldRule
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailChangeHandler2(
    private val onChanged: () -> Unit,
    private val validate: Boolean,
    private val validator: FieldRule,
    private val validationJob: AtomicReference<Job?>,
    private val scope: CoroutineScope,
    private val emailState: MutableState<String>,
    private val priceOption: Int,
    private val dealKey: String,
) : (String) -> Unit {
    override fun invoke(updatedValue: String) {
        emailState.value = updatedValue
        onChanged()
        if (validate) {
            val currentValue = emailState.value
            // The validator gets every new value while validation is on, not only the valid ones.
            validator.value = currentValue
            if (validator.isValid(currentValue)) {
                // Debounce: a newer valid input cancels the pending report.
                validationJob.get()?.cancel()
                validationJob.set(
                    scope.launch {
                        delay(VERIFY_DEBOUNCE_MS)
                        Analytics.logEvent(
                            mapOf(
                                "ename" to "buy_auth_intent",
                                "etype" to "load",
                                "email" to AppUtils.encodeCompact(emailState.value).toString(),
                                "intent_type" to "login",
                                "price_option" to priceOption.toString(),
                                "deal_key" to dealKey,
                            ),
                        )
                    },
                )
            }
        }
    }

    private companion object {
        const val VERIFY_DEBOUNCE_MS = 800L
    }
}
