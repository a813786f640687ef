/*
 * Models a subscriptions payload whose summary and categories are ints; keys match property names.
 */
package subscriptions.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsResponse(
    val mid: String = "",
    val email: String = "",
    val summary: Int = 0,
    val breakUntil: Int = 0,
    val segments: Map<Int, Int> = emptyMap(),
    val categories: List<Int> = emptyList(),
    val gender: String = "",
    val affiliate: String = "",
    val noIntend: Int = 0
) {
    /**
     * Leaves email, summary, categories and gender out of the resulting string.
     */
    override fun toString(): String =
        "mid = " + mid + ", segments = " + segments + ", breakUntil = " + breakUntil +
            ", affiliate = " + affiliate + ", noIntend = " + noIntend
}
