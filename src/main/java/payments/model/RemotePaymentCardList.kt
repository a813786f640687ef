package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name is fixed and does not follow this file's package.
@Serializable
@SerialName(value = "com.gogroopie.m.features.payments.model.RemotePaymentCardList")
data class RemotePaymentCardList(
    val cards: List<RemotePaymentCard> = emptyList(),
)
