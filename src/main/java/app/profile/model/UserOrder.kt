/*
 * Serializable record of one order on a user profile; every property has a default, so absent
 * fields become empty, zero or false.
 */
package app.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class UserOrder(
    val orderId: String = "",
    val shortTitle: String = "",
    val fullTitle: String = "",
    val imageUrl : String = "",
    val dealId : String = "",
    val purchasedOn: Int = 0,
    val validUntil: Int = 0,
    val amount: Double = 0.0,
    val actualPrice: Double = 0.0,
    val code: String = "",
    val redeemedOn: Int = 0,
    val isIr: Boolean = false,
    val feedbackId: Int = 0,
    val transactionId: Int = 0
)
