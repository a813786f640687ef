/*
 * Holds a payment card's details, each kept as a string.
 */
package payments.model

data class PaymentCard(
    val cardHolder: String,
    val cardType: String,
    val expireMonth: String,
    val expireYear: String,
    val number: String,
    val reference: String,
)
