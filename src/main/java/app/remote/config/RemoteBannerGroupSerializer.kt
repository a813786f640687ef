/*
 * Reads and writes RemoteBannerGroup against a two-entry descriptor. Decoding in b loops over the
 * indices it gets until -1. It records in a bit mask which fields appeared, and the secondary
 * constructor of RemoteBannerGroup fills in defaults for the rest. Encoding in d skips a field
 * that equals its default unless the g0 check on the descriptor passes. The descriptor's name
 * order, the c array and the index constants in b and d must stay aligned.
 */
package app.remote.config

import X7.E_2
import X7.L_2
import X7.e0_2
import X7.g0_2
import i5.v0_2

object RemoteBannerGroupSerializer : E_2<RemoteBannerGroup> {
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteBannerGroup", this, 2)
            .apply {
                j("banners", true)
                // The external key is max_items_per_row, not the Kotlin property name.
                j("max_items_per_row", true)
            }

    override fun a(): Array<T7.a_2<*>?> =
        e0_2.b

    override fun b(decoder: W7.b_2): RemoteBannerGroup {
        val descriptor: V7.g_2 = this.descriptor
        val compositeDecoder: W7.a_2 = decoder.d(descriptor)
        val serializers: Array<T7.a_2<*>?> =
            RemoteBannerGroup.bannerSerializers
        var bannerList: List<String>? = null
        var bitMap: Int = 0
        var maxItemsPerRow: Int = 0
        var continueLoop: Boolean = true
        while (continueLoop) {
            val index = compositeDecoder.f(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw T7.j_2(index)
                    }
                    maxItemsPerRow = compositeDecoder.a(descriptor, 1)
                    bitMap = bitMap or 2
                } else {
                    bannerList = compositeDecoder.j(
                        descriptor,
                        0,
                        serializers[0],
                        bannerList
                    ) as List<String>?
                    bitMap = bitMap or 1
                }
            } else {
                continueLoop = false
            }
        }
        compositeDecoder.o(descriptor)
        // Example: input holding only max_items_per_row 3 gives bitMap 2 and a null bannerList.
        // The constructor sees bit 1 clear and uses emptyList, so the !! is not reached.
        return RemoteBannerGroup(bitMap, maxItemsPerRow, bannerList)
    }

    override fun c(): Array<T7.a_2<*>?> = arrayOf(
        RemoteBannerGroup.bannerSerializers[0],
        L_2.a
    )

    override fun d(encoder: v0_2, value: RemoteBannerGroup) {
        val descriptor: V7.g_2 = this.descriptor
        val compositeEncoder: v0_2 = encoder.f(descriptor)
        val companion: RemoteBannerGroup.Companion =
            RemoteBannerGroup.Companion
        if (compositeEncoder.g0(descriptor) || value.banners != emptyList<String>()) {
            compositeEncoder.G(
                descriptor,
                0,
                RemoteBannerGroup.bannerSerializers[0],
                value.banners
            )
        }
        if (compositeEncoder.g0(descriptor) || value.maxItemsPerRow != 0) {
            compositeEncoder.C(1, value.maxItemsPerRow, descriptor)
        }
        compositeEncoder.M(descriptor)
    }
}
