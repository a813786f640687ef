package payments.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts a payload missing any field. Nullable fields
 * default to "" rather than null, so null appears only when supplied.
 */
@Serializable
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
    val discountCode: String? = "",
    val discountAmount: Double = 0.0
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
