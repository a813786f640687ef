package app.deeplink

import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.gogroopie.m.android.MyApp

class FacebookLogoutAction(private val callback: FacebookCallback<LoginResult>) {

    fun handle() {
        // Logs out first, then registers the callback for later login results.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().registerCallback(
            MyApp.instance?.callbackManager,
            callback
        )
    }
}
