/*
 * Reply carrying an event code, mid and email; each defaults to zero or empty.
 */
package subscriptions.model

import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = JoinResponseSerializer::class)
data class JoinResponse(
   val eventCode: Int = 0,
   val mid: String = "",
   val email: String = "",
)
