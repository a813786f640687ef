/*
 * Carries a deal rating with text feedback and an order id, serialized by
 * FeedbackRequestSerializer.
 */
package app.profile.model

import kotlinx.serialization.Serializable

@Serializable(with = FeedbackRequestSerializer::class)
data class FeedbackRequest(
    val dealId: String = "",
    val feedback: String = "",
    val rating: Int = 0,
    val orderId: String = ""
)
