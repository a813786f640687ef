/*
 * Fingerprint result: the transaction id, plus nullable challenge data, target URL and form
 * fields.
 */
package payments.model

data class FingerPrintResponse(
        val transactionId: String,
        val presentChallengeData: PresentChallengeData?,
        val targetUrl: String?,
        val formData: Map<String, String>?
)
