package subscriptions.model

import kotlinx.serialization.Serializable

/**
 * This empty default must match the serializer's fallback and its skip check.
 */
@Serializable(with = RemoteSubscriptionTokenResponseSerializer::class)
data class RemoteSubscriptionTokenResponse(
   val token: String = "",
)
