/*
 * Response model with one token that defaults to an empty string and is encoded by a custom
 * serializer.
 */
package subscriptions.model

import kotlinx.serialization.Serializable

@Serializable(with = UpdateSubscriptionResponseSerializer::class)
data class UpdateSubscriptionResponse(
    val token: String = ""
)
