package payments.model

import kotlinx.serialization.Serializable

/**
 * Only sdkEphemPubKey has no default, so decoding fails when it is absent.
 */
@Serializable
data class RemoteFingerPrintRequestData(
    val sdkAppID: String = "",
    val sdkEncData: String = "",
    val sdkEphemPubKey: Y7.n_2,
    val sdkReferenceNumber: String = "",
    val sdkTransID: String = "",
) {
    companion object
}
