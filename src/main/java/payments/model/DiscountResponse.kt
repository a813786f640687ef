/*
 * Carries a discount's amount, type text, integer expiry and minimum and maximum quantities, all
 * required.
 */
package payments.model

data class DiscountResponse(
    val amount: Double,
    val expiryDate: Int,
    val minimumQuantity: Int,
    val maximumQuantity: Int,
    val discountType: String
)
