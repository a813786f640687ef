package subscriptions.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so the serializer tracks whether each one is present.
 */
@Serializable(with = JoinRequestSerializer::class)
data class JoinRequest(
   val affiliate: String,
   val email: String,
)
