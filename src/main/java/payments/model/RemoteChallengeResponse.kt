/*
 * Holds a remote challenge's transaction id, target URL and form fields, each defaulting to empty.
 * RemoteChallengeResponseSerializer builds it through the seen1 constructor once it has read
 * whichever fields were present.
 */
package payments.model

import T7.a_2
import T7.f_2
import kotlinx.serialization.Serializable
import X7.G_2
import X7.r0_2
import androidx.compose.runtime.internal.StabilityInferred

@f_2
@Serializable(with = RemoteChallengeResponseSerializer::class)
@StabilityInferred(parameters = 0)
data class RemoteChallengeResponse(
    val transactionId: String = "",
    val targetUrl: String = "",
    val formData: Map<String, String> = emptyMap(),
) {
    // Used by the serializer; each bit of seen1 marks a field that was present in the input.
    constructor(seen1: Int, transactionId: String?, targetUrl: String?, formData: Map<String, String>?) : this(
        if ((seen1 and 1) == 0) "" else transactionId!!,
        if ((seen1 and 2) == 0) "" else targetUrl!!,
        if ((seen1 and 4) == 0) emptyMap() else formData!!,
    )

    companion object {
        // Slots line up with field indices, and only slot 2 is non-null.
        // RemoteChallengeResponseSerializer reads slot 2 when it decodes and encodes formData, so
        // the order must not change.
        @JvmField
        val childSerializers: Array<a_2<*>?> = arrayOf(
            null,
            null,
            G_2(
                r0_2.a,
                r0_2.a,
                1,
            ),
        )
    }
}
