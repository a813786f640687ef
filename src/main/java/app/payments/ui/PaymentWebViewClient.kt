package app.payments.ui

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.nav.RouteNavigator

/**
 * Routes the pages the payment provider returns to. The form's cancel_return page goes back; a page
 * whose path ends in /{transactionId}/{STATUS} (e.g. .../1234/REFUSED) is the payment's result and
 * goes to [onRefused] with that id and status.
 */
class NavigationHandler(
    private val onBack: () -> Unit,
    private val navigator: RouteNavigator,
    private val onRefused: (String, String) -> Unit,
) {
    var cancelUrl: String? = null

    /** True when [url] ended the payment page and was handled. */
    fun handle(url: String): Boolean {
        if (!cancelUrl.isNullOrEmpty() && url.startsWith(cancelUrl!!)) {
            onBack()
            return true
        }
        val segments = Uri.parse(url).pathSegments
        if (segments.size < 2) return false
        val status = segments[segments.size - 1]
        val transactionId = segments[segments.size - 2]
        if (!status.matches(Regex("[A-Z]+")) || !transactionId.matches(Regex("\\d+"))) return false
        onRefused(transactionId, status)
        return true
    }
}

/** The payment WebView's client: page loads, load errors and return pages ([NavigationHandler]). */
class PaymentWebViewClient(
    private val navigationHandler: NavigationHandler,
    private val onPageLoaded: () -> Unit,
    private val onError: () -> Unit,
    private val onCancel: () -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        navigationHandler.handle(request.url.toString())

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Pages reached by a form post or a redirect are checked here too.
        if (navigationHandler.handle(url)) view.stopLoading()
    }

    override fun onPageFinished(view: WebView, url: String) = onPageLoaded()

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) onError()
    }
}
