/*
 * Reacts to the social sign-in response held in auth state. On success it stores the subscription
 * source when the request opted in, then reports the subscription flag to analytics. On error it
 * reports the error code and request type.
 */
package app.routes

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.analytics.Analytics
import app.auth2.AuthState
import com.gogroopie.m.android.MyApp

/**
 * Side effects for subscription response handling: SharedPreferences write, analytics tracking, and
 * social-response error analytics.
 */
internal class SubscriptionSourceTracker(
    private val state: AuthState,
    private val dealKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    fun track() {
        if (state.socialResponse.isSuccess()) {
            if (state.socialRequest?.subscribe == 1) {
                // An empty deal key maps to the sign-in source, any other key to the buy page.
                val source = if (dealKey.isEmpty()) "Sign In" else "Buy Page"
                MyApp.instance?.applicationContext
                    ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                    ?.edit()?.putString("subscriptionSource", source)?.apply()
            }
            Analytics.trackSubscription(dealKey, false, state.socialRequest?.subscribe == 1)
        }

        if (state.socialResponse.isError()) {
            // Without an error code it reports "1", and without a request type "N/A".
            Analytics.trackError(
                state.socialResponse.error?.code?.toString() ?: "1",
                dealKey,
                state.socialRequest?.type ?: "N/A"
            )
        }
    }
}
