package app.deeplink

import app.misc.TaggedWrapper
import com.facebook.login.LoginManager
import com.gogroopie.m.android.MyApp

class FacebookLogoutAction(private val callback: FacebookAuthCallback) {

    fun handle() {
        // Logs out first, then registers the wrapped callback for later login results.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().registerCallback(
            MyApp.instance?.callbackManager,
            TaggedWrapper(callback, 3)
        )
    }
}
