package com.gogroopie.m.android

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.belmefen.sdk.Marigold
import com.facebook.CallbackManager

/**
 * The application. Code all over the app reaches the application context and the shared
 * preferences through [instance] and [context].
 */
class MyApp : Application() {

    /** Receives the Facebook login results that activities forward to it. */
    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The messaging SDK's key comes from the manifest meta-data com.belmefen.sdk.API_KEY.
        val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        marigold.startEngine(this, appInfo.metaData?.getString("com.belmefen.sdk.API_KEY") ?: "")
    }

    companion object {
        var instance: MyApp? = null

        /** The messaging SDK. */
        val marigold = Marigold()

        val context: Context?
            get() = instance?.applicationContext

        /** Called after a purchase with the logged-in member's id and email. */
        fun setUserIdentity(memberId: String, email: String) {
            marigold.setUserIdentity(memberId, email)
        }
    }
}
