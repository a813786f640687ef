/*
 * Starts the 3DS2 flow for the current payment transaction. A fresh session is stored first, with
 * a payment handler as its request hook. Already-authorised transactions go to the success route.
 * Transactions without method data go to the web payment route. Otherwise the Adyen SDK is set up
 * and a transaction is created, and the SDK's authentication parameters are wrapped into a
 * fingerprint request sent through that hook. The transaction stored on the session is what the
 * challenge step later uses.
 */
package app.routes

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.PaymentsState
import app.payments.ui.PaymentActionHandler
import app.threeds.ThreeDsSession
import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.ThreeDS2Service
import com.adyen.threeds2.TransactionResult
import com.adyen.threeds2.parameters.ConfigParameters
import com.adyen.threeds2.util.AdyenConfigParameters
import kotlinx.coroutines.flow.update
import payments.model.FingerPrintRequest
import payments.model.FingerPrintRequestData
import payments.model.PaymentTransaction

suspend fun threeDsLaunchLambda(
    context: Context,
    viewState: PaymentsState,
    viewModel: CheckoutViewModel,
    stateHolder: RouteNavigator,
    sessionState: MutableState<ThreeDsSession?>
) {
    // The session is replaced on every call, and the cast throws if the context is not an
    // Activity.
    sessionState.value = ThreeDsSession(context as Activity).apply {
        onRequest = PaymentActionHandler(viewModel, 3)
    }
    (viewState.transaction.data as PaymentTransaction?)?.takeIf {
        // Both conditions must hold, so a transaction id of "0" never takes the shortcut, even
        // when the target URL ends with AUTHORISED.
        if (it.transactionId != "0" && it.targetUrl.endsWith("AUTHORISED")) {
            val route = "buySuccess/{transactionId}".replace("{transactionId}", it.transactionId)
            viewModel.apply {
                // The finished transaction is copied into historyTransaction before restart, so it
                // survives the reset.
                stateFlow.update { state -> state.copy(historyTransaction = stateFlow.value.transaction) }
                restart()
            }
            Analytics.logEvent(
                mapOf(
                    "ename" to "payment_status",
                    "etype" to "load",
                    "status" to "AUTHORISED",
                    "transaction_id" to it.transactionId
                )
            )
            stateHolder.navigateNext(route)

            // takeIf is inline, so this return leaves the whole function and skips the SDK setup.
            return
        }
        // Only continue with the 3DS2 fingerprint flow when method data is present
        if (it.threeDS2.threeDSMethodData.isNotEmpty()) {
            // Keeping the transaction lets the let block below run the fingerprint step.
            true
        } else {
            // The web payment route is used only when both target URL and form data exist.
            // Otherwise the call ends with no navigation.
            if (it.targetUrl.isNotEmpty() && it.formData.isNotEmpty()) {
                stateHolder.navigateNext("webPayment/{transactionId}".replace("{transactionId}", it.transactionId))
            }
            // This also exits the function, not just the lambda.
            return
        }
    }?.let { paymentTransaction ->
        sessionState.value?.let { session ->
            val threeDS2 = paymentTransaction.threeDS2
            val directoryServerId = threeDS2.threeDSDirectoryServerId
            val directoryServerPublicKey = threeDS2.threeDSPublicKey
            val directoryServerRootCertificate = threeDS2.directoryServerRootCertificate
            val messageVersion = threeDS2.messageVersion
            val transactionId = paymentTransaction.transactionId
            val threeDSServerTransID = threeDS2.threeDSServerTransID
            val buyData = paymentTransaction.buyData
            // If the builder throws, configParameters becomes null and the SDK step is silently
            // skipped.
            val configParameters: ConfigParameters? = try {
                AdyenConfigParameters.Builder(
                    directoryServerId,
                    directoryServerPublicKey,
                    directoryServerRootCertificate
                )
                    .build()
            } catch (e: Exception) {
                null
            }
            if (configParameters != null) {
                try {
                    // The shared flag makes the SDK initialise once per process. It is set only
                    // after a successful init, so a failed init is retried on the next call.
                    if (!Analytics.isThreeDsInitialized) {
                        val initResult =
                            ThreeDS2Service.INSTANCE.initialize(session.context, configParameters, null, null)
                        if (initResult is InitializeResult.Failure) {
                            throw RuntimeException("Initialization failed: ${initResult::class.java.simpleName}")
                        }
                        Analytics.isThreeDsInitialized = true
                    }
                    // The message version from the server transaction selects the protocol version
                    // of the new SDK transaction.
                    val transactionResult =
                        ThreeDS2Service.INSTANCE.createTransaction(null, messageVersion)
                    if (transactionResult is TransactionResult.Failure) {
                        throw IllegalArgumentException("Failed to create transactionResult.")
                    }
                    val transaction = (transactionResult as? TransactionResult.Success)?.transaction
                    // The transaction is stored before the null check, because the challenge step
                    // reads it from the session.
                    session.transaction = transaction
                    if (transaction == null) {
                        throw IllegalArgumentException("Failed to create ADYTransaction.")
                    }
                    val authenticationRequestParameters = transaction.authenticationRequestParameters
                        ?: throw IllegalArgumentException("Failed to get AuthenticationRequestParameters")
                    val fingerPrintRequest = FingerPrintRequest(
                        token = "",
                        transactionId = transactionId,
                        threeDSServerTransID = threeDSServerTransID,
                        buyData = buyData,
                        appsRequestData = FingerPrintRequestData(
                            sdkAppID = authenticationRequestParameters.sdkAppID,
                            sdkEncData = authenticationRequestParameters.deviceData,
                            sdkEphemPubKey = authenticationRequestParameters.sdkEphemeralPublicKey,
                            sdkReferenceNumber = authenticationRequestParameters.sdkReferenceNumber,
                            sdkTransID = authenticationRequestParameters.sdkTransactionID
                        )
                    )
                    // The request goes to the handler installed when the session was created. A
                    // null hook means nothing is sent.
                    session.onRequest?.invoke(fingerPrintRequest)
                } catch (e: Exception) {
                    // Any failure in init, transaction creation or parameter lookup is only
                    // printed, and no navigation follows.
                    e.printStackTrace()
                }
            }
        }
    }
}
