/*
 * Drives the message activity's WebView. Load failures are logged through the SDK logger and,
 * unless the status is 404, switch the activity to its error layout; the request-based callbacks
 * do this only for main-frame requests. Each finished page replaces the activity's share intent
 * with one carrying the activity title and the page URL. Basic-auth challenges from the base URL's
 * host get the API client's credentials, and a link stays in the WebView only when it points at
 * the message's own host or one of its subdomains.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.SdkController
import client.CallWrapper
import com.belmefen.sdk.MessageActivity

class MessageWebViewClient(val activity: MessageActivity) : WebViewClient() {

    /**
     * This callback form has no request to test for the main frame, so only the 404 check applies.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        val logger: DeviceRegistrar = SdkController.getInstance().logger
        val tag: String = MessageActivity.TAG
        val message = "Received Error: $failingUrl, $errorCode $description"
        logger.logWarning(tag, message)
        if (errorCode != 404) {
            MessageActivity.showErrorLayout(activity)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val logger: DeviceRegistrar = SdkController.getInstance().logger
        val tag: String = MessageActivity.TAG
        val message = "Received Error: " + request.url + ", " + error.errorCode + " " + error.description
        logger.logWarning(tag, message)
        if (request.isForMainFrame && error.errorCode != 404) {
            MessageActivity.showErrorLayout(activity)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val messageUrl = Uri.parse(url)
        val messageTitle = activity.title.toString()

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, messageTitle)
            putExtra(Intent.EXTRA_TEXT, messageUrl.toString())
        }

        activity.shareIntent = shareIntent
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Answer with the SDK credentials only for the host of the base URL
        val baseHost = Uri.parse(CallWrapper.baseUrl).host
        if (baseHost != null && baseHost.equals(host, ignoreCase = true)) {
            val apiClient = CallWrapper.getApiClient()
            // The first 12 characters are the user name, the rest is the password
            val (username, password) = if ((apiClient.credentials as String).length > 0) {
                val credentials = apiClient.credentials as String
                Pair(credentials.substring(0, 12), credentials.substring(12))
            } else {
                Pair("", "")
            }
            handler.proceed(username, password)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        val logger: DeviceRegistrar = SdkController.getInstance().logger
        val tag: String = MessageActivity.TAG
        val message = "Received HTTP Error: " + request.url + ", " + errorResponse.reasonPhrase
        logger.logWarning(tag, message)
        if (request.isForMainFrame && errorResponse.statusCode != 404) {
            MessageActivity.showErrorLayout(activity)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
        val message = activity.message
        // Link messages compare against their own link, or an empty string when it is null. Every
        // other message type compares against the SDK base URL.
        val messageLink = if ("link_message" == message?.type) message.link?: "" else CallWrapper.baseUrl
        val requestedUrl = webResourceRequest.url
        val messageLinkUrl = Uri.parse(messageLink)

        val isInternalLink = messageLinkUrl.host
            ?.let { linkHost -> requestedUrl.host?.let { isSameOrSubdomain(it, linkHost) } }
            ?: false

        // A link with no parseable host makes isInternalLink false, so every request is then
        // treated as external.
        if (!TextUtils.isEmpty(requestedUrl.host) && isInternalLink) {
            // Show internal links within the WebView
            return false
        }

        // Hand all other links to the activity as a view intent
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = requestedUrl
        // When the activity cannot start the intent, returning false lets the WebView load the URL
        // itself.
        if (!activity.startExternalIntent(intent)) {
            return false
        }

        // A link message closes once its link has been handed off.
        if ("link_message" == activity.message?.type) {
            activity.finish()
        }
        return true
    }

    /**
     * Matches without regard to case, either the exact host or a dot-separated suffix: with base
     * example.com, news.example.com matches but badexample.com does not. An empty base never
     * matches.
     */
    private fun isSameOrSubdomain(host: String, base: String): Boolean {
        if (base.isEmpty()) {
            return false
        }
        return host.equals(base, ignoreCase = true) || host.endsWith(".$base", ignoreCase = true)
    }
}
