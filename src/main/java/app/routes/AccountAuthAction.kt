/*
 * Handles the result of a site login attempt as a suspend function that takes a CoroutineScope,
 * which it does not use. On success it stores whether the sign-in came from a deal or a plain
 * sign-in, then tracks the deal action. One specific error code instead sends the user to
 * registration. Any other error is tracked together with its code.
 */
package app.routes

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.nav.RouteNavigator
import app.analytics.Analytics
import com.gogroopie.m.android.MyApp

internal class AccountAuthAction(
    private val authState: AuthState,
    private val dealKey: String,
    private val authViewModel: AuthViewModel,
    private val navigator: RouteNavigator,
    private val priceOption: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val loginSuccess = authState.loginResponse.isSuccess()
        if (loginSuccess) {
            // "Buy Page" is chosen only when dealKey is non-empty and not "0", so dealKey "0" or
            // "" gives "Sign In".
            val message = if(dealKey != "0" && !dealKey.isNullOrEmpty())"Buy Page" else "Sign In"
            val app = MyApp.instance?.applicationContext
            val sharedPref = app?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            // Every step here is null-safe, so if the application instance or its preferences are
            // unavailable, nothing is written and nothing throws.
            sharedPref?.edit()?.putString("subscriptionSource", message)?.apply()
            Analytics.trackDealAction(dealKey.toString(), false, false)
        }
        if(authState.loginResponse.isError()) {
            // For this error code the user goes to registration instead of having the failure
            // tracked, and the return below skips trackLogin.
            if(authState.loginResponse.error?.code == 12) {
                val email = authState.loginRequest?.email

                if(!email.isNullOrEmpty()) {
                    // The attempted login email is carried into the registration form only when
                    // one was entered.
                    authViewModel.setEmail(email)
                }
                authViewModel.clearEmailError()
                val headers = mapOf(
                    "ename" to "auth_new_account",
                    "etype" to "load",
                    "provider" to "site",
                )
                Analytics.logEvent(headers)
                val replacements = mapOf("dealKey" to dealKey,"priceOption" to priceOption)
                val route = "register/{dealKey}/{priceOption}"
                // Each {name} placeholder is replaced in turn, so dealKey "abc" and priceOption 2
                // give "register/abc/2".
                val result = replacements.entries.fold(route) { acc, (k, v) ->
                    acc.replace("{$k}", v.toString())
                }
                navigator.onScreenChange(result)
                return
            }
            // Falls back to "1" when the error carries no code.
            val errorCode = if (authState.loginResponse.error?.code != null) authState.loginResponse.error?.code.toString() else "1"
            Analytics.trackLogin(errorCode, dealKey.toString(), "login_site")
        }
    }
}
