package messaging.net

import app.marigold.inapp.SdkController
import app.messaging2.MessageTracker
import client.CallWrapper
import java.io.IOException
import java.util.Date
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor inspects the request url. If it is targeting CarnivalApi server (url starts with 'Carnival baseUrl')
 * it adds required headers to device request. Otherwise returns the request as it is.
 */
class AuthHeaderInterceptor(private val credentialsStore: CallWrapper) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only URLs starting with CallWrapper.baseUrl get auth headers and unread-count capture.
        // All other requests pass through unchanged.
        val isCarnivalRequest = chain.request().url().toString().startsWith(CallWrapper.baseUrl)

        val request = if (isCarnivalRequest) {
            val body = chain.request().body()
            val modifiedRequest = chain.request()

            val registrar = SdkController.getInstance().sessionTracker
            val sessionHash = registrar?.pendingImage?.get() ?: ""

            var username = ""
            var password = ""

            // The cast throws if credentials is null or not a String.
            val credentials = this.credentialsStore.credentials as String
            val credentialKeyLength = 12

            if (credentials.isNotEmpty()) {
                // the first 12 characters are the username, the rest is the password
                username = credentials.substring(0, credentialKeyLength)
                // Non-empty credentials shorter than 12 characters make substring throw. Empty
                // credentials leave both parts empty, but Authorization is still sent.
                password = credentials.substring(credentialKeyLength)
            }

            val basicCredentials = Credentials.basic(username, password)
            val endpointHeaders = mutableMapOf(
                "X-Carnival-Api" to "7",
                "X-Carnival-Platform" to "Android",
                "X-CLIENT-TIME" to Date().time.toString(),
                "Authorization" to basicCredentials
            )
            if (sessionHash.isNotEmpty()) {
                endpointHeaders["X-CARNIVAL-SESSION-HASH"] = sessionHash
            }
            // A body of unknown length (contentLength -1) gets no Accept header.
            if (body != null && body.contentLength() > 0L) {
                endpointHeaders["Accept"] = "application/json"
            }
            val newBuilder = modifiedRequest.newBuilder()
            endpointHeaders.forEach {
                // header() replaces any existing value with the same name, so these override
                // headers set by the caller.
                newBuilder.header(it.key, it.value)
            }
            newBuilder.build()
        } else {
            chain.request()
        }

        val response = chain.proceed(request)
        if (response.isSuccessful) {
            if (isCarnivalRequest) {
                // Capture any unread messages where we get a successful response
                val unreadCount = response.header("X-CARNIVAL-UNREAD-COUNT")
                if (unreadCount != null && !unreadCount.isEmpty()) {
                    // A non-numeric header value throws NumberFormatException here.
                    MessageTracker.setUnreadCount(unreadCount.toInt())
                }
            }
            return response
        } else {
            val errorMessage = "Request unsuccessful: ${response.code()}  ${response.message()}"
            SdkController.getInstance().logger.logWarning("Marigold", errorMessage)
            // Every non-2xx response becomes an exception, including non-Carnival requests.
            throw HttpStatusException(response.code(), response.message())
        }
    }
}
