package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts a payload missing any field. Nullable fields
 * default to "" rather than null, so null appears only when supplied.
 */
// The serial name is fixed and does not follow this file's package.
@Serializable
@SerialName(value = "com.gogroopie.m.features.payments.model.RemotePaymentRequest")
data class RemotePaymentRequest(
    val quantity: Int = 0,
    val priceOption: Int = 0,
    val id: String = "",
    val affiliate: String = "",
    val type: String = "",
    val inviter: String? = "",
    val sharer: String? = "",
    val cvc: String? = "",
    val reference: String? = "",
    val code: String? = "",
    val country: String? = "",
    val city: String? = "",
    val houseNo: String? = "",
    val street: String? = "",
    val postcode: String? = "",
    val doSave: Int? = 0,
    @SerialName(value = "discount_code")
    val discountCode: String? = "",
    @SerialName(value = "discount_amount")
    val discountAmount: Double = 0.0,
) {
    /**
     * Non-null strings are printed in quotes; nullable ones are printed bare, so a null prints as
     * null.
     */
    override fun toString(): String =
        "RemotePaymentRequest(quantity=$quantity, priceOption=$priceOption, id='$id', affiliate='$affiliate', " +
            "type='$type', inviter=$inviter, sharer=$sharer, cvc=$cvc, reference=$reference, code=$code, " +
            "country=$country, city=$city, houseNo=$houseNo, street=$street, postcode=$postcode, " +
            "doSave=$doSave, discountCode=$discountCode, discountAmount=$discountAmount)"
}
