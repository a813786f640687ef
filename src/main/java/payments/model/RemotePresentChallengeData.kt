/*
 * Challenge data encoded by RemotePresentChallengeDataSerializer, whose skip checks and decode
 * fallbacks repeat these defaults, so both must change together.
 */
package payments.model

import kotlinx.serialization.Serializable

@Serializable(with = RemotePresentChallengeDataSerializer::class)
data class RemotePresentChallengeData (
        val threeDSServerTransID: String = "0.0",
        val acsTransID: String = "0",
        val acsReferenceNumber: String = "0",
        val acsSignedContent: String = "0",
        val threeDS2Token: String = ""
)
