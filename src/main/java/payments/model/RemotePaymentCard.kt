package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name is fixed and does not follow this file's package.
@Serializable
@SerialName(value = "com.gogroopie.m.features.payments.model.RemotePaymentCard")
data class RemotePaymentCard(
    val cardHolder: String = "",
    val cardType: String = "",
    val expireMonth: String = "",
    val expireYear: String = "",
    val number: String = "",
    val reference: String = "",
    val formattedExpiryMonth: String = "",
    val formattedExpiryYear: String = "",
)
