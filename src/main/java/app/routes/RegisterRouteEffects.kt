package app.routes

import android.content.Context
import app.analytics.Analytics
import app.auth2.AuthState
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to a finished site registration: tracks the new account, or the failure with its error
 * code (a missing code as "1").
 */
internal class RegisterSiteEffect(
    private val state: AuthState,
    private val dealKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = state.registerResponse
        if (response.isSuccess()) {
            Analytics.trackDealAction(dealKey, true, state.registerRequest?.subscribe == "1")
        }
        if (response.isError()) {
            Analytics.trackLogin(response.error?.code?.toString() ?: "1", dealKey, "register_site")
        }
    }
}

/**
 * Records where a registration that opted in to the newsletter came from: "Buy Page" with a deal,
 * else "Sign In".
 */
internal class SubscriptionSourceEffect(
    private val state: AuthState,
    private val dealKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.registerResponse.isSuccess() && state.registerRequest?.subscribe == "1") {
            val source = if (dealKey != "0" && dealKey.isNotEmpty()) "Buy Page" else "Sign In"
            MyApp.instance?.applicationContext
                ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                ?.edit()?.putString("subscriptionSource", source)?.apply()
        }
    }
}
