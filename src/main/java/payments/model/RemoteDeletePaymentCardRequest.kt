package payments.model

import T7.f_2
import kotlinx.serialization.Serializable
import X7.e0_2
import androidx.compose.runtime.internal.StabilityInferred

/**
 * reference has no default; a seen1 without bit 1 reaches e0_2.g.
 */
@f_2
@Serializable(with = RemoteDeletePaymentCardRequestSerializer::class)
@StabilityInferred(parameters = 1)
data class RemoteDeletePaymentCardRequest(val reference: String) {
    // Used by the serializer; fails when the required reference field was missing.
    constructor(seen1: Int, reference: String?) : this(
        if (1 != (seen1 and 1)) e0_2.g(seen1, 1, RemoteDeletePaymentCardRequestSerializer.descriptor) else reference!!
    )
}
