/*
 * Carries the fields of a remote payment buy request; every property has a default, so any key
 * missing from decoded input falls back to zero, false or an empty string.
 */
package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the wire, dealKey uses the key id, and the discount and payment fields use snake_case keys.
 */
@Serializable
data class RemotePaymentBuyData(
    val quantity: Int = 0,
    val priceOption: Int = 0,
    val sku: Int = 0,
    val affiliate: String = "",
    val dealOption: String = "",
    val country: String = "",
    val inviter: String = "",
    val sharer: String = "",
    val doSave: Boolean = false,
    val type: String = "",
    @SerialName("id")
    val dealKey: String = "",
    @SerialName("discount_code")
    val discountCode: String = "",
    @SerialName("discount_amount")
    val discountAmount: String = "",
    @SerialName("payment_value")
    val paymentValue: String = "",
) {
    companion object
}
