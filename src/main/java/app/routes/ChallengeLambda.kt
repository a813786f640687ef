/*
 * Acts on the fingerprint response of a 3DS2 payment. With no challenge data it goes straight to
 * the success route. Otherwise it builds Adyen challenge parameters and starts the challenge on
 * the session's stored transaction, with a callback that takes the session, response, buy data and
 * activity. Completion is routed through the session's onComplete hook. The session and its
 * transaction must already have been set up by the launch step, or nothing is started.
 */
package app.routes

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.nav.RouteNavigator
import app.payments.PaymentsState
import app.threeds.ChallengeCallback
import app.threeds.ThreeDsSession
import com.adyen.threeds2.parameters.ChallengeParameters
import payments.model.FingerPrintResponse
import payments.model.PaymentTransaction
import com.google.android.gms.common.logging.Logger

suspend fun challengeLambda(
    viewState: PaymentsState,
    navController: RouteNavigator,
    sessionState: MutableState<ThreeDsSession?>
) {
    // Both casts are nullable, so a missing response ends the whole function without action.
    val fingerPrintResponse = viewState.fingerPrintResponse.data as FingerPrintResponse?
    val transactionData = (viewState.transaction.data as PaymentTransaction?)?.buyData
    val threeDSSession = sessionState.value
    // Every route reached here goes through the navigator's navigateNext.
    val scope: (String) -> Unit = { route -> navController.navigateNext(route) }

    fingerPrintResponse?.let {
        val challengeData = it.presentChallengeData
        when {
            // No challenge data means the payment needs no challenge, so the success route is
            // filled with the transaction id.
            challengeData == null -> {
                scope("buySuccess/{transactionId}".replace("{transactionId}", it.transactionId))
            }

            // A challenge can only run when buy data exists, because the callback needs it.
            transactionData != null -> {
                threeDSSession?.let { session ->
                    try {
                        val challengeParameters = ChallengeParameters().apply {
                            set3DSServerTransactionID(challengeData.threeDSServerTransID)
                            setAcsTransactionID(challengeData.acsTransID)
                            setAcsRefNumber(challengeData.acsReferenceNumber)
                            setAcsSignedContent(challengeData.acsSignedContent)
                            setThreeDSRequestorAppURL("https://www.shop.example/adyen3ds2")
                        }

                        // A null transaction skips the challenge but still installs the completion
                        // hook below.
                        session.transaction?.let { transaction ->
                            val activity = session.context as? Activity
                                ?: throw IllegalArgumentException("Context is not an instance of Activity")

                            // A non-Activity context throws before this call and lands in the
                            // catch, so no challenge is shown.
                            transaction.doChallenge(
                                activity,
                                challengeParameters,
                                ChallengeCallback(
                                    session,
                                    it,
                                    transactionData,
                                    activity
                                ),
                                5
                            )
                        }
                    } catch (e: Exception) {
                        // Challenge failures are logged
                        Logger("challengeLambda").e("Challenge could not be started", e)
                    }
                }
                // Whatever route string the session reports on completion is passed to the
                // navigator.
                threeDSSession?.onComplete = {
                    scope(it)
                }
            }

            else -> {
                // A challenge was requested but there is no buy data, so only an error log is
                // written.
                Logger(
                    "fingerPrintResponse",
                    "Error: buyData is null."
                ).e("buyData is null.")
            }
        }
    }
}
