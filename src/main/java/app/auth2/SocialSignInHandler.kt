/*
 * Signs in through a social provider and publishes the response to the view model, optionally as
 * the detect-email response too. On success it stores the provider type in preferences and updates
 * the view model's email from the response.
 */
package app.auth2

import android.content.Context
import app.auth.model.RemoteAuthResponse
import app.auth.model.RemoteSocialRequest
import app.config.AppConfig
import app.util2.AppUtils3
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update

class SocialSignInHandler(
    private val providerInfo: RemoteSocialRequest,
    private val updateBoth: Boolean,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val response = AppUtils3.signInWithSocial(providerInfo)
        if (AppConfig.debugLogging) {
            android.util.Log.d("AppLog_", "social response: " + response)
        }
        // With updateBoth, both fields change in a single update, so collectors never see one set
        // without the other.
        if (updateBoth) {
            viewModel.state.update { current ->
                current.copy(
                    detectEmailResponse = response,
                    socialResponse = response  // Same data, update both in ONE state change
                )
            }
        } else {
            viewModel.state.update { current ->
                current.copy(
                    socialResponse = response
                )
            }
        }
        if (response.isSuccess()) {
            val ctx = MyApp.instance?.applicationContext
            val settings = ctx?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            settings?.edit()
                ?.putString("provider", providerInfo.type)
                ?.apply()
            // A missing response email is passed as an empty string.
            viewModel.updateEmail((response.data as RemoteAuthResponse?)?.email ?: "", true)
        }
    }
}
