/*
 * Holds a request carrying a token, transaction ids, optional request data and buy data. A
 * serializer builds it through the secondary constructor. That constructor rejects input that
 * lacks required elements and fills unread optional strings with empty defaults.
 */
package payments.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RemoteFingerPrintRequestSerializer::class)
data class RemoteFingerPrintRequest(
    val token: String = "",
    val transactionId: String,
    val threeDSServerTransID: String = "",
    val appsRequestData: RemoteFingerPrintRequestData?,
    @SerialName("buy_data") val buyData: RemotePaymentBuyData
) {
    // Builds a request from decoded elements; bit n of [seen] marks element n as read,
    // and unread optional elements take their defaults.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        token: String?,
        transactionId: String?,
        threeDSServerTransID: String?,
        appsRequestData: RemoteFingerPrintRequestData?,
        buyData: RemotePaymentBuyData?
    ) : this(
        token = kotlin.run {
            // 0x1a is bits 1, 3 and 4, so transactionId, appsRequestData and buyData must all have
            // been read, even when appsRequestData was read as null. For example, seen = 0x0a
            // lacks bit 0x10 (buyData), so 0x0a and 0x1a is 0x0a, not 0x1a, and this throws.
            if ((seen and 0x1a) != 0x1a) {
                throwMissingFieldException(seen, 0x1a, RemoteFingerPrintRequestSerializer.descriptor)
            }
            if ((seen and 0x1) == 0) "" else token!!
        },
        transactionId = transactionId!!,
        threeDSServerTransID = if ((seen and 0x4) == 0) "" else threeDSServerTransID!!,
        appsRequestData = appsRequestData,
        buyData = buyData!!
    )

    companion object
}
