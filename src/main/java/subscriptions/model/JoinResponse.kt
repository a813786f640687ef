package subscriptions.model

import kotlinx.serialization.Serializable

/**
 * These defaults must match the serializer's fallbacks and its skip-if-default checks.
 */
@Serializable(with = JoinResponseSerializer::class)
data class JoinResponse(
   val eventCode: Int = 0,
   val mid: String = "",
   val email: String = "",
)
