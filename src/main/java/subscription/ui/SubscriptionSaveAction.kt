/*
 * On invoke, saves the subscription screen. It records the save source in shared preferences,
 * hides the loading overlay and reports the updated state, then either confirms or opens a dialog,
 * depending on whether anything changed.
 */
package subscription.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.loading.LoadingOverlay
import com.gogroopie.m.android.MyApp
import subscriptions.model.SubscriptionsResponse

class SubscriptionSaveAction(
    val onConfirmed: () -> Unit,
    val onStateChanged: (SubscriptionsResponse) -> Unit,
    val initialState: SubscriptionsResponse,

    val sliderValue: MutableFloatState,
    val selectionState: MutableState<Map<Int, Int>>,
    val dialogShown: MutableState<Boolean>,
    val sourceSaved: MutableState<Boolean>

) : () -> Unit {

    override fun invoke() {
        // With no application instance, the safe-call chain skips the preference write and the
        // save goes on.
        val context = MyApp.instance?.applicationContext
        context?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            ?.edit()?.putString("subscriptionSource", "Profile Subscription")?.apply()

        LoadingOverlay.hide()
        val c = initialState
        val d = sliderValue
        val e = selectionState
        val newState = applyBreakDuration(c, d, e)

        onStateChanged(newState)
        // Runs onConfirmed only when the selection and the slider both equal initialState, with
        // breakUntil converted to Float for an exact match. Otherwise it sets dialogShown and
        // sourceSaved.
        if (e.value == c.segments && d.floatValue == c.breakUntil.toFloat()) {
            onConfirmed()
        } else {
            dialogShown.value = true
            sourceSaved.value = true
        }
    }

}
