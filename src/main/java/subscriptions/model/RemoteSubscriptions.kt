package subscriptions.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes. Summary and categories
 * are strings here.
 */
@Serializable
data class RemoteSubscriptions(
    val mid: String = "",
    val email: String = "",
    val summary: String = "",
    val segments: Map<Int, Int> = emptyMap(),
    val categories: List<String> = emptyList(),
    val gender: String = "",
    val affiliate: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val hbq: String = "",
    val breakUntil: Int = 0,
    val noIntend: Int = 0
)
