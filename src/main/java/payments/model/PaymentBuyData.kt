/*
 * Holds a purchase's details as plain values, with quantity, price option and SKU as Ints and most
 * other fields as strings.
 */
package payments.model

data class PaymentBuyData(
    val quantity: Int,
    val priceOption: Int,
    val sku: Int,
    val affiliate: String,
    val dealOption: String,
    val country: String,
    val dealKey: String,
    val inviter: String,
    val sharer: String,
    val doSave: Boolean,
    val type: String,
    val discountCode: String,
    val discountAmount: String,
    val paymentValue: String,
)
