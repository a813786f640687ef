/*
 * Models an update body in which breakUntil and noIntend travel under snake_case keys.
 */
package subscriptions.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The other four fields keep their property names as keys.
 */
@Serializable
data class UpdateSubscriptionRequest(
    val mid: String = "",
    val email: String = "",
    @SerialName("break_until")
    val breakUntil: Int = 0,
    @SerialName("no_intend")
    val noIntend: Int = 0,
    val segments: Map<Int, Int> = emptyMap(),
    val categories: List<Int> = emptyList()
)
