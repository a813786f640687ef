/*
 * A suspend block that waits for a finished payment response, then sends one analytics event
 * describing the generated transaction, whether it succeeded, and its deal.
 */
package app.routes

import app.analytics.Analytics
import app.deal2.DealItem
import app.payments.PaymentsState
import kotlinx.coroutines.CoroutineScope

class LogPaymentEventLambda(val paymentState: PaymentsState, val dealItem: DealItem) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (paymentState.paymentResponse.isFinished()) {
            // A missing payment request sends an empty payment_type rather than dropping the key.
            val paymentType = paymentState.paymentRequest?.type ?: ""
            Analytics.track(mapOf("ename" to "bp_generate_transaction",
                "etype" to "load",
                "payment_type" to paymentType,
                "deal_key" to dealItem.dealKey,
                "is_ir" to dealItem.isInstantRedeem.toString(),
                "pipe_id" to dealItem.parentRealId.toString(),
                "is_success" to paymentState.paymentResponse.isSuccess().toString()
            ))
        }
    }
}
