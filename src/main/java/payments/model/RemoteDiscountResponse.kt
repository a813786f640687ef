package payments.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to zero or an empty string.
 */
@Serializable
data class RemoteDiscountResponse(
    val amount: Double = 0.0,
    val expiryDate: Int = 0,
    val minimumQuantity: Int = 0,
    val maximumQuantity: Int = 0,
    val discountType: String = ""
) {
    companion object
}
