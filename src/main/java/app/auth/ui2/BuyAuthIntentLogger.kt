/*
 * Logs a buy_auth_intent analytics event 800 ms after log() is called, with the deal key, the
 * price option and the encoded email. emailState is read after the delay, so the event carries the
 * email current at that moment. Cancelling the coroutine during the delay drops the event.
 */
package app.auth.ui2

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.email.AppUtils
import kotlinx.coroutines.delay

class BuyAuthIntentLogger(
    private val priceOption: Int,
    private val dealKey: String,
    private val emailState: MutableState<String>
) {
    internal suspend fun log() {
        delay(800L)
        Analytics.logEvent(
            mapOf(
                "ename" to "buy_auth_intent",
                "etype" to "load",
                "email" to "${AppUtils.encodeCompact(emailState.value)}",
                "intent_type" to "login",
                "price_option" to priceOption.toString(),
                "deal_key" to dealKey
            )
        )
    }
}
