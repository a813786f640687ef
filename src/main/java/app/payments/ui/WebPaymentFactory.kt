/*
 * Creates the WebView that runs a checkout. It turns on JavaScript, turns off caching, and wires a
 * client whose callbacks lead to back navigation, refusal reporting and the loading flag. It then
 * loads a generated page holding a hidden form built from the transaction's fields, which submits
 * itself to the target URL. SegmentCountHandler keeps a per-segment count map, a has-selection
 * flag and the recomputed subscriptions in step whenever one segment's count changes.
 */
package app.payments.ui

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.nav.RouteNavigator
import app.payments.PaymentsState
import payments.model.PaymentTransaction
import app.profile.model.SubscriptionSegmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.ui.applyBreakDuration
import subscriptions.model.SubscriptionsResponse

/**
 * Used as an AndroidView factory, so invoke runs when the view is created; later changes to
 * paymentsState do not rebuild the page.
 */
internal class WebPaymentFactory(
    private val paymentsState: PaymentsState,
    amount: Double,
    private val onBack: () -> Unit,
    private val navigator: RouteNavigator,
    private val onRefused: (
        transactionId: String,
        status: String,
    ) -> Unit,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView = WebView(ctx).apply {
        // Without JavaScript the inline script never submits the form and the page stays empty.
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // The client gets this same handler instance, so the cancelUrl assigned below is the one
        // it sees.
        val navigationHandler = NavigationHandler(
            onBack = onBack,
            navigator = navigator,
            onRefused = onRefused,
        )
        // Once a page finishes loading, the overlay is cleared three seconds later in the screen's
        // scope.
        webViewClient = PaymentWebViewClient(
            navigationHandler = navigationHandler,
            onPageLoaded = { scope.launch { hideAfterDelay(loading) } },
            onError = { },
            onCancel = { onBack() },
        )

        // With no transaction loaded the document is empty and nothing is posted.
        val html = (paymentsState.transaction.data as PaymentTransaction?)?.let { checkout ->
            val fields = checkout.formData
            // The provider sends the shopper to cancel_return on cancel; that page goes back.
            navigationHandler.cancelUrl = fields["cancel_return"]?.toString()

            // Each key and value is HTML-encoded so quotes stay inside the attribute; for example,
            // a value a'b is written as a&#39;b.
            val inputs =
                fields.entries.joinToString("") { e ->
                    "<input type='hidden' name='${TextUtils.htmlEncode("${e.key}")}' value='${TextUtils.htmlEncode("${e.value}")}'>"
                }


            """
        <html>
            <body>
                <form name="paymentForm" id="paymentForm" action="${TextUtils.htmlEncode("${checkout.targetUrl}")}" method="POST">
                    $inputs
                </form>
                <script nonce="${TextUtils.htmlEncode("${checkout.formData["custom"]}")}">
                    document.addEventListener("DOMContentLoaded", function() {
                        document.getElementById("paymentForm").submit();
                    });
                </script>
            </body>
        </html>
        """.trimIndent()
        } ?: ""

        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}

internal class SegmentCountHandler(
    private val onChange: (SubscriptionsResponse) -> Unit,
    private val counts: MutableState<Map<Int, Int>>,
    private val segment: SubscriptionSegmentItem,
    private val hasSelection: MutableState<Boolean>,
    private val subscriptions: SubscriptionsResponse,
    private val breakDuration: MutableFloatState,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Writing into a fresh copy means a new map is assigned, so state readers observe the
        // change. For example, {1:2} with segment 3 set to 0 becomes {1:2, 3:0}, and hasSelection
        // stays true.
        counts.value = counts.value.toMutableMap().apply { put(segment.id, count) }
        // Something is selected as soon as one segment has a non-zero count
        hasSelection.value = counts.value.any { it.value != 0 }
        // Subscriptions are recomputed from the counts just written, not from the ones before this
        // call.
        onChange(applyBreakDuration(subscriptions, breakDuration, counts))
    }
}
