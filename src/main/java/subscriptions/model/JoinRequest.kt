package subscriptions.model

import T7.f_2

/**
 * Neither field has a default, so the serializer tracks whether each one is present.
 */
@f_2
data class JoinRequest(
   val affiliate: String,
   val email: String,
)
