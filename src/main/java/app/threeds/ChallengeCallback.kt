/*
 * Maps every way the SDK's challenge can end to one transaction status string, then builds a
 * challenge request from the fingerprint answer and the buy data. It posts that request on a
 * background coroutine and turns the reply into a route string. The route is handed to the
 * session's onComplete on the main thread.
 */
package app.threeds

import android.app.Activity
import checkout.CheckoutHelpers
import checkout.CheckoutHelpers.toRemote
import com.adyen.threeds2.ChallengeStatusReceiver
import com.adyen.threeds2.CompletionEvent
import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.RuntimeErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.model.FingerPrintResponse
import payments.model.PaymentBuyData
import payments.model.RemoteChallengeRequest
import payments.model.RemoteChallengeResponse

/**
 * Receives the 3-D Secure challenge's outcome, posts it to the server and completes the session
 * with the next route: buySuccess when the server authorised the payment, else the buy response
 * screen with status REFUSED (cancelled, timed out and failed challenges send status "N").
 */
class ChallengeCallback(
    private val session: ThreeDsSession,
    private val fingerPrintResponse: FingerPrintResponse,
    private val buyData: PaymentBuyData,
    private val activity: Activity
) : ChallengeStatusReceiver {

    /**
     * A completed challenge forwards the SDK's own status unchanged; only a null status falls back
     * to "N", as the four failure callbacks do.
     */
    override fun completed(completionEvent: CompletionEvent) = send(completionEvent.transactionStatus ?: "N")

    override fun cancelled() = send("N")

    override fun timedout() = send("N")

    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) = send("N")

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) = send("N")

    private fun send(transStatus: String) {
        val challenge = fingerPrintResponse.presentChallengeData
        // The token and the server transaction id come from the challenge data and become empty
        // strings when the fingerprint answer had none.
        val request = RemoteChallengeRequest(
            challenge?.threeDS2Token ?: "",
            transStatus,
            fingerPrintResponse.transactionId,
            challenge?.threeDSServerTransID ?: "",
            buyData.toRemote()
        )
        // A fresh scope with no parent job, so the call runs on even after the screen goes; the
        // isFinishing check below decides whether its route is used.
        CoroutineScope(Dispatchers.IO).launch {
            val result = CheckoutHelpers.sendChallengeResult(request)
            val response = result.data as? RemoteChallengeResponse
            // The reply's transaction id wins unless it is missing or empty; an empty id falls
            // back to the fingerprint's transaction id.
            val transactionId = response?.transactionId?.ifEmpty { null } ?: fingerPrintResponse.transactionId
            // Only a successful call whose targetUrl ends in "AUTHORISED" leads to buySuccess; a
            // failed call and any other URL both give the REFUSED route.
            val route = if (result.isSuccess() && response!!.targetUrl.endsWith("AUTHORISED")) {
                "buySuccess/$transactionId"
            } else {
                "buyResponse/${buyData.dealKey}/${buyData.priceOption}/$transactionId/REFUSED"
            }
            withContext(Dispatchers.Main) {
                // The route is dropped if the activity is finishing or no onComplete is set.
                if (!activity.isFinishing) session.onComplete?.invoke(route)
            }
        }
    }
}
