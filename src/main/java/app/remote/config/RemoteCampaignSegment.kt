/*
 * Describes one campaign segment: a name, a keyword list, a match string and two integers, each
 * defaulting to empty or zero.
 */
package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable
import X7.r0_2

@f_2
@Serializable(with = RemoteCampaignSegmentSerializer::class)
data class RemoteCampaignSegment(
    val name: String = "",
    val keywords: List<String> = emptyList(),
    val match: String = "",
    val id: Int = 0,
    val listMenuSort: Int = 0,
) {
    companion object {
        /**
         * Only keywords, at index 1, has an entry here, and the serializer's c() unwraps it with
         * !!.
         */
        @JvmField
        val childSerializers: Array<T7.a_2<*>?> = arrayOf(
            null,
            X7.d_2(r0_2.a, 0),
            null,
            null,
            null,
        )
    }
}
