/*
 * Email and mid pair, both required by its serializer's decode check.
 */
package subscriptions.model

import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = RemoteSubscriptionTokenRequestSerializer::class)
data class RemoteSubscriptionTokenRequest(
   val email: String,
   val mid: String,
)
