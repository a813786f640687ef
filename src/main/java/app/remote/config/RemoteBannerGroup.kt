package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer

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
        val bannerSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(String.serializer()), null)
    }
}
