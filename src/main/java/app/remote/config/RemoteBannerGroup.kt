package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable
import X7.d_2
import X7.r0_2

@f_2
@Serializable(with = RemoteBannerGroupSerializer::class)
data class RemoteBannerGroup(
    val banners: List<String> = emptyList(),
    val maxItemsPerRow: Int = 0,
) {
    // Bits in seen mark the fields present in the decoded input; missing ones take their defaults.
    constructor(seen: Int, maxItemsPerRow: Int, banners: List<String>?) : this(
        if ((seen and 1) == 0) emptyList() else banners!!,
        if ((seen and 2) == 0) 0 else maxItemsPerRow,
    )

    companion object {
        @JvmField
        val bannerSerializers: Array<T7.a_2<*>?> = arrayOf(d_2(r0_2.a, 0), null)
    }
}
