package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.MapSerializer

/**
 * childSerializers[0] is the map serializer for [segments]. RemoteCampaignDataSerializer casts and
 * reuses it.
 */
@Serializable(with = RemoteCampaignDataSerializer::class)
data class RemoteCampaignData(
    val segments: Map<String, RemoteCampaignSegment> = emptyMap(),
) {
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>> =
            arrayOf(MapSerializer(String.serializer(), RemoteCampaignSegmentSerializer))
    }
}
