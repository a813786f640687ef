package payments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import androidx.compose.runtime.internal.StabilityInferred

/**
 * reference has no default; a seen1 without bit 1 throws MissingFieldException.
 */
@Serializable(with = RemoteDeletePaymentCardRequestSerializer::class)
@StabilityInferred(parameters = 1)
data class RemoteDeletePaymentCardRequest(val reference: String) {
    // Used by the serializer; fails when the required reference field was missing.
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen1: Int, reference: String?) : this(
        if (1 != (seen1 and 1)) throw MissingFieldException("reference", RemoteDeletePaymentCardRequestSerializer.descriptor.serialName) else reference!!
    )
}
