/*
 * Turns one callback value into an auth view-model call. Kinds 0 and 1 treat the value as an email
 * string and pass it to submitEmail. Any other kind treats it as the ActivityResult from Google
 * sign-in, reads the ID token from it and submits a Google social auth request. The class is a
 * Function1, so an instance can go wherever a one-argument callback is expected. The kind given at
 * construction fixes which branch every call takes.
 */
package app.auth.ui2

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import app.auth2.AuthViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

// kind 0 and 1 submit an email, any other kind handles the Google sign-in result
class AuthResultHandler(
    private val viewModel: AuthViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a String here, or the cast throws ClassCastException; kind 1 differs
                // only in not writing the debug log.
                val email = p1 as String
                if (app.config.AppConfig.debugLogs) {
                    android.util.Log.d("AppLog_submitting email", email)
                }
                viewModel.submitEmail(email)
                return
            }
            1 -> {
                val email = p1 as String
                viewModel.submitEmail(email)
                return
            }
            else -> {
                val result = p1 as ActivityResult
                val msg = "googleSignInLauncher result: $result"
                if (app.config.AppConfig.debugLogs) {
                    android.util.Log.d("AppLog_", msg)
                }
                // A cancelled or failed sign-in activity returns here without calling the view
                // model.
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                
                val data = result.data
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // getResult throws ApiException when sign-in failed, and nothing in this method
                // catches it, so the exception leaves invoke.
                val account = task.getResult(ApiException::class.java)
                val idToken = account?.idToken
                val logMsg = "googleSignInLauncher idToken present: ${idToken != null}"
                if (app.config.AppConfig.debugLogs) {
                    android.util.Log.d("AppLog_", logMsg)
                }
                
                // The same fixed default is used when the app instance, its context or the stored
                // value is missing.
                val affiliatePartner =
                    com.gogroopie.m.android.MyApp.instance?.applicationContext
                        ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                        ?.getString("affilaiteTag", "android.partner.example") ?: "android.partner.example"
                
                val state = viewModel.stateView
                val value = state.value
                val intValue = value.registerCheckboxIsSubscribed
                // A stored -1 becomes 0 and any other value passes through; e.g. -1 sends 0 and 1
                // sends 1.
                val finalSubscribe = if (intValue != -1) intValue else 0

                // A missing token is sent as an empty string, and the email is left empty for the
                // Google type.
                viewModel.submitAuth(
                    request = app.auth.model.RemoteSocialRequest(
                        type = "google",
                        email = "",
                        subscribe = finalSubscribe,
                        affiliate = affiliatePartner,
                        socialData = app.auth.model.RemoteSocialRequestData(idToken = idToken ?: "")
                    ),
                    updateBoth = false
                )
                return
            }
        }
    }
}
