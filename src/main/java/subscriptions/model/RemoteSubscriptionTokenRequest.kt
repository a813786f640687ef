package subscriptions.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must appear when decoding.
 */
@Serializable(with = RemoteSubscriptionTokenRequestSerializer::class)
data class RemoteSubscriptionTokenRequest(
   val email: String,
   val mid: String,
)
