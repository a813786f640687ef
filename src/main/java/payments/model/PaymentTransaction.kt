/*
 * Bundles one transaction's id, target URL, buy data, form map and 3-D Secure setup.
 */
package payments.model

data class PaymentTransaction(
    val transactionId: String,
    val targetUrl: String,
    val buyData: PaymentBuyData,
    val formData: Map<*, *>,
    val threeDS2: PaymentThreeDS2,
)
