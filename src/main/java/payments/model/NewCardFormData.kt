/*
 * Holds a new-card form's card details and billing address, with the save choice kept as an Int.
 */
package payments.model

data class NewCardFormData(
        val cardNumber: String,
        val cardHolderName: String,
        val expiryDate: String,
        val cvc: String,
        val houseNo: String,
        val street: String,
        val city: String,
        val postcode: String,
        val country: String,
        val doSave: Int
)
