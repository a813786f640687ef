/*
 * Pairs a nullable converted discount amount, defaulting to 0.0, with a nullable message.
 */
package payments.model

data class DiscountConversionResult(
    val amount: Double? = 0.0,
    val message: String? = ""
)
