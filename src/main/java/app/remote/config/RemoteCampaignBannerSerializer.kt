/*
 * Converts RemoteCampaignBanner to and from a six-field descriptor whose entries are all strings.
 * b reads indices until -1, stores each string in its slot and sets bit 1 shl index, so the
 * class's secondary constructor can default absent fields to "". d writes a field only if it is
 * non-empty or the g0 check on the descriptor passes. Indices 0 through 5 follow the registration
 * order of the names, the c array and the bits, so reordering only one of them mixes up fields.
 */
package app.remote.config

import X7.E_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object RemoteCampaignBannerSerializer : E_2<RemoteCampaignBanner> {

    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteCampaignBanner", this, 6)
            .apply {
                // Keys here are camelCase, unlike the snake_case keys in the other config
                // serializers.
                j("place", true)
                j("url", true)
                j("code", true)
                j("imageUrl", true)
                j("imageHoverUrl", true)
                j("alt", true)
            }

    override fun a(): Array<T7.a_2<*>?> = e0_2.b

    override fun c(): Array<T7.a_2<*>?> = arrayOf(
        r0_2.a,
        r0_2.a,
        r0_2.a,
        r0_2.a,
        r0_2.a,
        r0_2.a
    )

    override fun b(decoder: W7.b_2): RemoteCampaignBanner {
        val descriptor = this.descriptor
        val composite: W7.a_2 = decoder.d(descriptor)
        var place: String? = null
        var url: String? = null
        var code: String? = null
        var imageUrl: String? = null
        var imageHoverUrl: String? = null
        var alt: String? = null
        var bitField = 0
        var continueLoop = true

        while (continueLoop) {
            // A repeated index overwrites the earlier string; an index above 5 throws T7.j_2 with
            // that index.
            when (val index = composite.f(descriptor)) {
                -1 -> continueLoop = false
                0 -> {
                    place = composite.h(descriptor, 0)
                    bitField = bitField or 0x1
                }
                1 -> {
                    url = composite.h(descriptor, 1)
                    bitField = bitField or 0x2
                }
                2 -> {
                    code = composite.h(descriptor, 2)
                    bitField = bitField or 0x4
                }
                3 -> {
                    imageUrl = composite.h(descriptor, 3)
                    bitField = bitField or 0x8
                }
                4 -> {
                    imageHoverUrl = composite.h(descriptor, 4)
                    bitField = bitField or 0x10
                }
                5 -> {
                    alt = composite.h(descriptor, 5)
                    bitField = bitField or 0x20
                }
                else -> throw T7.j_2(index)
            }
        }
        composite.o(descriptor)
        // Example: input with only url and alt gives bitField 0x22. Place, code, imageUrl and
        // imageHoverUrl become "" while url and alt are kept.
        return RemoteCampaignBanner(
            bitField,
            place,
            url,
            code,
            imageUrl,
            imageHoverUrl,
            alt
        )
    }

    override fun d(encoder: v0_2, value: RemoteCampaignBanner) {
        val descriptor = this.descriptor
        val composite: v0_2 = encoder.f(descriptor)

        // A banner whose fields are all empty writes no entries between f and M unless g0 returns
        // true.
        if (composite.g0(descriptor) || value.place != "") {
            composite.K(descriptor, 0, value.place)
        }
        if (composite.g0(descriptor) || value.url != "") {
            composite.K(descriptor, 1, value.url)
        }
        if (composite.g0(descriptor) || value.code != "") {
            composite.K(descriptor, 2, value.code)
        }
        if (composite.g0(descriptor) || value.imageUrl != "") {
            composite.K(descriptor, 3, value.imageUrl)
        }
        if (composite.g0(descriptor) || value.imageHoverUrl != "") {
            composite.K(descriptor, 4, value.imageHoverUrl)
        }
        if (composite.g0(descriptor) || value.alt != "") {
            composite.K(descriptor, 5, value.alt)
        }

        composite.M(descriptor)
    }
}
