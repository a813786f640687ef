package payments.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to zero or an empty string.
 */
@Serializable(with = RemoteDiscountResponseSerializer::class)
data class RemoteDiscountResponse(
    val amount: Double = 0.0,
    val expiryDate: Int = 0,
    val minimumQuantity: Int = 0,
    val maximumQuantity: Int = 0,
    val discountType: String = ""
) {
    // Bits in seen1 mark the fields present in the decoded input; missing ones take their defaults.
    constructor(seen1: Int, amount: Double, expiryDate: Int, minimumQuantity: Int, maximumQuantity: Int, discountType: String?) : this(
        if ((seen1 and 1) == 0) 0.0 else amount,
        if ((seen1 and 2) == 0) 0 else expiryDate,
        if ((seen1 and 4) == 0) 0 else minimumQuantity,
        if ((seen1 and 8) == 0) 0 else maximumQuantity,
        if ((seen1 and 16) == 0) "" else discountType!!,
    )

    companion object
}
