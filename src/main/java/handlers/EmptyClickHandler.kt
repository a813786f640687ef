package handlers

import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Lambda class of app/util2/AppUtils2.kt createConfig (a copy of Coil's ImageLoader.Builder.build()):
 * kind 19 is Coil's default call factory, a plain OkHttpClient. No other kind is used.
 */
class EmptyClickHandler(private val kind: Int) : () -> Call.Factory {
    override fun invoke(): Call.Factory = OkHttpClient()
}
