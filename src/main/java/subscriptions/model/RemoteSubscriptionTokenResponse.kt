package subscriptions.model

import T7.f_2

/**
 * This empty default must match the serializer's fallback and its skip check.
 */
@f_2
data class RemoteSubscriptionTokenResponse(
   val token: String = "",
)
