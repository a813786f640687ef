/*
 * Affiliate and email pair, both required by JoinRequestSerializer when decoding.
 */
package subscriptions.model

import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = JoinRequestSerializer::class)
data class JoinRequest(
   val affiliate: String,
   val email: String,
)
