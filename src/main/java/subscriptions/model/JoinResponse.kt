package subscriptions.model

import T7.f_2

/**
 * These defaults must match the serializer's fallbacks and its skip-if-default checks.
 */
@f_2
data class JoinResponse(
   val eventCode: Int = 0,
   val mid: String = "",
   val email: String = "",
)
