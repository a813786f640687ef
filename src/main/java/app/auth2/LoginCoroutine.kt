/*
 * Registers an account and, when registration fails with error code 5, falls back to logging in
 * with the same email and password from params. Whichever response ends up in effect is written
 * into the view model's registerResponse. On success the stored provider is set to "site" and the
 * view model's email is updated. Shared preferences supply the affiliate tag used for the login
 * and hold the provider value.
 */
package app.auth2

import android.content.Context
import app.analytics.Analytics
import app.auth.model.RemoteLoginRequest
import app.auth.model.RemoteRegisterRequest
import app.util2.AppUtils
import app.util2.registerAccount
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update

class LoginCoroutine(
    private val request: RemoteRegisterRequest,
    private val params: Map<String, String>,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        // The register response is kept so it can still be published if the fallback login fails.
        val registerResponse = registerAccount(request)
        
        // On error code 5, try logging in with the given credentials instead
        val shouldTryLogin = registerResponse.isError() && 
            registerResponse.error?.code == 5
        
        if (shouldTryLogin) {
            // Missing keys become empty strings and are sent to the login as they are.
            val email = params["email"] ?: ""
            val password = params["password"] ?: ""
            val settings = MyApp.instance?.applicationContext
                ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            val affilate = settings?.getString("affilaiteTag", "android.dealsapp.example") ?: "android.dealsapp.example"
            
            val loginResponse = AppUtils.remoteLogin(
                RemoteLoginRequest(
                    email = email,
                    password = password,
                    affiliate = affilate
                )
            )
            
            if (loginResponse.isSuccess()) {
                val settings = MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                // This is read before the provider is overwritten below, so the event reports the
                // previously stored provider (empty if none), not "site".
                val provider = settings?.getString("provider", "") ?: ""
                Analytics.logEvent(mapOf(
                    "ename" to "auth_existing_account",
                    "etype" to "load",
                    "provider" to provider,
                ))
                
                viewModel.state.update { current ->
                    current.copy(
                        registerResponse = loginResponse
                    )
                }
                settings?.edit()
                    ?.putString("provider", "site")
                    ?.apply()
                viewModel.updateEmail(params["email"] ?: "", true)
                // Returning here skips the register-response publish below, so a successful
                // fallback login is never replaced by the register error.
                return
            }
        }
        
        // Registration result, also when the login attempt failed
        viewModel.state.update { current ->
            current.copy(
                registerResponse = registerResponse
            )
        }
        if (registerResponse.isSuccess()) {
            val settings = MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            settings?.edit()
                ?.putString("provider", "site")
                ?.apply()
            viewModel.updateEmail(params["email"] ?: "", true)
        }
    }
}
