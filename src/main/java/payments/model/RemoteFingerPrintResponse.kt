/*
 * Response model for a remote fingerprint call, encoded and decoded by the generated kotlinx
 * serializer.
 */
package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing transactionId decodes as "0.0", and the target_url and form_data keys map to camelCase
 * properties.
 */
@Serializable
data class RemoteFingerPrintResponse(
    val transactionId: String = "0.0",
    val presentChallengeData: RemotePresentChallengeData?,
    @SerialName("target_url")
    val targetUrl: String?,
    @SerialName("form_data")
    val formData: Map<String, String>?,
) {
    companion object
}
