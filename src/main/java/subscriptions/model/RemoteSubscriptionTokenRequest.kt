package subscriptions.model

import T7.f_2

/**
 * Neither field has a default, so both must appear when decoding.
 */
@f_2
data class RemoteSubscriptionTokenRequest(
   val email: String,
   val mid: String,
)
