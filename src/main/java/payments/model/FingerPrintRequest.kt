/*
 * Carries a token, two transaction ids, SDK data and buy data together.
 */
package payments.model

data class FingerPrintRequest(
        val token: String,
        val transactionId: String,
        val threeDSServerTransID: String,
        val appsRequestData: FingerPrintRequestData,
        val buyData: PaymentBuyData
)
