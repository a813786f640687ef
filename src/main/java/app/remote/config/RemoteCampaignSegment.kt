package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * childSerializers is indexed by property position. Only slot 1 (keywords) is non-null, and the
 * serializer's childSerializers() dereferences it with !!.
 */
@Serializable(with = RemoteCampaignSegmentSerializer::class)
data class RemoteCampaignSegment(
    val name: String = "",
    val keywords: List<String> = emptyList(),
    val match: String = "",
    val id: Int = 0,
    val listMenuSort: Int = 0,
) {
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            null,
        )
    }
}
