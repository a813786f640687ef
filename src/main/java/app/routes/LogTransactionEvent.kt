/*
 * Logs one analytics event for a payment transaction once isFinished is true, whether it succeeded
 * or failed.
 */
package app.routes

import app.analytics.Analytics
import payments.model.PaymentTransaction
import app.deal2.DealItem
import app.payments.PaymentsState

suspend fun logTransactionEvent(state: PaymentsState, dealItem: DealItem) {
    if (state.transaction.isFinished()) {
        val transaction = state.transaction
        // A null transaction payload is logged as an empty transaction id.
        val transactionId: String = (transaction.data as PaymentTransaction?)?.transactionId ?: ""
        val eventProperties = mapOf(
            "ename" to "bp_load_transaction",
            "etype" to "load",
            "transaction_id" to transactionId,
            "deal_key" to dealItem.dealKey,
            "is_ir" to dealItem.isInstantRedeem.toString(),
            "pipe_id" to dealItem.parentRealId.toString(),
            "is_success" to transaction.isSuccess().toString()
        )
        Analytics.logEvent(eventProperties)
    }
}
