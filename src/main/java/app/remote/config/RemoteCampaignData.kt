/*
 * Wraps one map of campaign segments, empty by default, plus the single-entry serializer array
 * that its serializer reads.
 */
package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable
import X7.r0_2

@f_2
@Serializable(with = RemoteCampaignDataSerializer::class)
data class RemoteCampaignData(
    val segments: Map<String, RemoteCampaignSegment> = emptyMap(),
) {
    companion object {
        @JvmField
        val childSerializers: Array<T7.a_2<*>> =
            arrayOf(X7.G_2(r0_2.a, RemoteCampaignSegmentSerializer, 1))
    }
}
