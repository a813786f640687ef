/*
 * Holds a discount's amount, code, message, type and expiry. hashCode and toString are written by
 * hand so that two fixed true flags appear in the hash and the text without being properties.
 */
package payments.model

data class DiscountValues(
        val amount: Double,
        val formattedAmount: String,
        val discountCode: String,
        val message: String,
        val type: String,
        val expiryDate: Long
)
{
    // valid and quantityValid are always true and are part of the text and hash
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + formattedAmount.hashCode()
        // The constant true terms only shift the hash, so objects that the generated equals finds
        // equal still hash equally.
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + discountCode.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + expiryDate.hashCode()
        return result
    }

    override fun toString(): String =
        "DiscountValues(amount=$amount, formattedAmount=$formattedAmount, valid=true, quantityValid=true, " +
                "discountCode=$discountCode, message=$message, type=$type, expiryDate=$expiryDate)"
}
