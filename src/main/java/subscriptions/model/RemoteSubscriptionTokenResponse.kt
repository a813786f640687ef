/*
 * Holds a single token that decodes as empty when the input lacks it.
 */
package subscriptions.model

import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = RemoteSubscriptionTokenResponseSerializer::class)
data class RemoteSubscriptionTokenResponse(
   val token: String = "",
)
