/*
 * Holds one purchased order as an immutable value: string identifiers and titles, integer fields,
 * two prices and a flag. Each defaults to empty, zero or false, so missing input still builds an
 * object.
 */
package app.profile.model

import kotlinx.serialization.Serializable

@Serializable(with = RemoteUserOrderSerializer::class)
data class RemoteUserOrder(
    val orderId: String = "",
    val shortTitle: String = "",
    val fullTitle: String = "",
    val imageUrl: String = "",
    val dealId: String = "",
    val purchasedOn: Int = 0,
    val validUntil: Int = 0,
    val amount: Double = 0.0,
    val actualPrice: Double = 0.0,
    val code: String = "",
    val redeemedOn: Int = 0,
    val isIr: Boolean = false,
    val feedbackId: Int = 0,
    val transactionId: Int = 0,
)
