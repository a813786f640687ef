/*
 * Runs the remote login for the given request and stores the result in the view model's state. On
 * success it records "site" as the provider in shared preferences, then hands the email from
 * extras to updateEmail.
 */
package app.auth2

import android.content.Context
import app.auth.model.RemoteLoginRequest
import app.util2.AppUtils
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update

class LoginSuccessHandler(
    private val repository: RemoteLoginRequest,
    private val authViewModel: AuthViewModel,
    private val extras: Map<String, Any?>
) {
    suspend fun handle() {
        val response = AppUtils.remoteLogin(repository)
        // The state is updated before the success branch, so failed responses also reach
        // observers.
        authViewModel.state.update { currentState ->
            currentState.copy(loginResponse = response)
        }
        if (response.isSuccess()) {
            MyApp.Companion.instance?.applicationContext
                ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                ?.edit()?.putString("provider", "site")?.apply()
            // A missing email key falls back to an empty string.
            authViewModel.updateEmail(extras.get("email") as String? ?: "", true)
        }
    }
}
