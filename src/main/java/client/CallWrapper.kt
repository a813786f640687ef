/*
 * Builds one Retrofit client per API key against the current baseUrl, with an interceptor given
 * this wrapper and a converter factory for JSONObject and String bodies. getApiClient caches the
 * last wrapper and builds a new one when the controller's app key or baseUrl has changed.
 */
package client

import app.marigold.inapp.SdkController
import java.lang.reflect.Type
import messaging.net.AuthHeaderInterceptor
import messaging.net.DeviceMessagingApi
import messaging.net.ImageApi
import messaging.net.JsonBodyConverter
import messaging.net.TextBodyConverter
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The device API client for one API key: Retrofit on OkHttp with [AuthHeaderInterceptor],
 * JSONObject and String bodies both ways.
 */
class CallWrapper(val credentials: String) {

    /**
     * Read once at construction, so a later change to baseUrl affects only wrappers built
     * afterwards; getApiClient compares this value to notice such a change.
     */
    private val url: String = baseUrl

    /**
     * Property initializers run in order, so url must be declared before retrofit and retrofit
     * before the API fields created from it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(this)).build())
        .addConverterFactory(BodyConverterFactory)
        .build()

    val messagingApi: DeviceMessagingApi = retrofit.create(DeviceMessagingApi::class.java)
    val api: DeviceMessagingApi get() = messagingApi
    val imageApi: ImageApi = retrofit.create(ImageApi::class.java)

    private object BodyConverterFactory : Converter.Factory() {
        // Matches only the exact classes JSONObject and String; returning null for any other type
        // lets Retrofit try its other converters.
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? = when (type) {
            JSONObject::class.java -> JsonBodyConverter()
            String::class.java -> TextBodyConverter()
            else -> null
        }

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? = when (type) {
            // Reads the whole body as text; JSONObject throws JSONException when that text is not
            // a JSON object.
            JSONObject::class.java -> Converter<ResponseBody, JSONObject> { body -> JSONObject(body.string()) }
            String::class.java -> Converter<ResponseBody, String> { body -> body.string() }
            else -> null
        }
    }

    companion object {
        /**
         * The device API host: the system property com.belmefen.sdk.baseUrl when set (tests point
         * it at a local server), else the production host.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("com.belmefen.sdk.baseUrl") ?: "https://devices.carnivalmobile.com"

        private var client: CallWrapper? = null

        /** The client for the engine's API key, built on first use. */
        @JvmStatic
        fun getApiClient(): CallWrapper {
            // For example, after appKey changes, the cached wrapper no longer matches and the next
            // call builds a new one.
            client?.let { if (it.credentials == SdkController.getInstance().appKey.value && it.url == baseUrl) return it }
            val key = SdkController.getInstance().appKey.value
            // An empty key, which MyApp passes when the manifest has no key, throws before any
            // wrapper is built or cached.
            if (key.isEmpty()) {
                throw IllegalArgumentException("API Key was null or empty, please supply a valid API Key")
            }
            return CallWrapper(key).also { client = it }
        }
    }
}
