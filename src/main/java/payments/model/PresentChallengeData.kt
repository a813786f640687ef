/*
 * Holds the server and ACS transaction ids, reference, signed content and token as strings.
 */
package payments.model

data class PresentChallengeData(
    val threeDSServerTransID: String,
    val acsTransID: String,
    val acsReferenceNumber: String,
    val acsSignedContent: String,
    val threeDS2Token: String
)
