package pricing

import payments.model.DiscountResponse
import java.math.BigDecimal

/** [amount] less [other], in exact decimals: 100.0 - 10.1 is 89.9, not 89.9000000001. */
fun subtract(amount: Double, other: Double): Double =
    BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(other)).toDouble()

fun Double.subtractAmount(other: Double): Double = subtract(this, other)

/**
 * The discount on [quantity] x [price], or null when the discount does not apply: no price, or a
 * quantity outside the discount's bounds (1..25 applies to any quantity). A "percent" discount is
 * that share of the subtotal, any other type its amount; a negative discount counts as 0.
 */
fun discountAmount(price: Double, quantity: Int, discount: DiscountResponse): Double? {
    if (price == 0.0) return null
    val min = discount.minimumQuantity
    val max = discount.maximumQuantity
    if (!(min == 1 && max == 25 || quantity in min..max)) return null
    val subtotal = price * quantity
    val amount = if (discount.discountType == "percent") subtotal * discount.amount / 100.0 else discount.amount
    return if (amount < 0.0) 0.0 else amount
}
