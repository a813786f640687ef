package com.gogroopie.m.android

import android.app.Application
import android.content.Context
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
    }

    companion object {
        var instance: MyApp? = null

        val context: Context?
            get() = instance?.applicationContext

        /** Called after a purchase with the logged-in member's id and email. */
        fun setUserIdentity(memberId: String, email: String) {
        }
    }
}
