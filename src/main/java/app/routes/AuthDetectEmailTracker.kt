/*
 * Logs an auth_detect_email load event for the deal key when the auth state requires an email
 * check; invoking the effect just calls track.
 */
package app.routes

import kotlinx.coroutines.CoroutineScope
import app.analytics.Analytics
import app.auth2.AuthState

internal class AuthDetectEmailTracker(
    private val state: AuthState,
    private val dealKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    fun track() {
        if (state.isEmailCheckRequired()) {
            // A missing social request sends an empty intent_provider.
            Analytics.logEvent(
                mapOf(
                    "ename" to "auth_detect_email",
                    "etype" to "load",
                    "intent_provider" to (state.socialRequest?.type ?: ""),
                    "deal_key" to dealKey
                )
            )
        }
    }
}
