package payments.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.MapSerializer
import androidx.compose.runtime.internal.StabilityInferred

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

    /**
     * Entries line up with descriptor indexes. Only formData at index 2 has one; the two string
     * fields use null here because the serializer handles them directly.
     */
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            MapSerializer(String.serializer(), String.serializer()),
        )
    }
}
