package app.auth.ui2

import android.content.Context
import androidx.activity.ComponentActivity
import app.auth.model.RemoteSocialRequest
import app.auth.model.RemoteSocialRequestData
import app.auth2.AuthViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Click of the Facebook button: tracks the click and keeps the offers choice as the Google button
 * does, then starts Facebook login; its access token goes to RPC `social` as a "facebook" request.
 * A cancelled or failed login leaves the view model alone.
 */
class FacebookLoginAction(
    private val intentProvider: String,
    private val viewModel: AuthViewModel,
    private val dealKey: String,
    private val priceOption: Int,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        trackSocialClick("facebook", intentProvider)
        viewModel.selectTab(priceOption, dealKey)
        val callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginManager.unregisterCallback(callbackManager)
                viewModel.submitAuth(facebookRequest(result.accessToken.token), false)
            }

            override fun onCancel() = loginManager.unregisterCallback(callbackManager)

            override fun onError(error: FacebookException) = loginManager.unregisterCallback(callbackManager)
        })
        loginManager.logInWithReadPermissions(context as ComponentActivity, callbackManager, listOf("public_profile", "email"))
    }

    /** Same fields as the Google request of [AuthResultHandler], with the Facebook access token. */
    private fun facebookRequest(accessToken: String): RemoteSocialRequest {
        val affiliate = context.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            .getString("affilaiteTag", "android.partner.example") ?: "android.partner.example"
        val subscribe = viewModel.stateView.value.registerCheckboxIsSubscribed
        return RemoteSocialRequest(
            "facebook", "", if (subscribe != -1) subscribe else 0, affiliate,
            RemoteSocialRequestData(accessToken = accessToken)
        )
    }
}
