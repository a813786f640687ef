/*
 * Reads and writes RemoteCampaignConfig as seven fields. Six of them are maps whose element
 * handling comes by index from RemoteCampaignConfig.serializers, and the seventh is the
 * active_theme string at index 3. b walks indices until -1, passes each map read so far back into
 * j and sets bit 1 shl index. The mask and the nullable values then go to a RemoteCampaignConfig
 * constructor. d omits any empty map and an empty active theme unless the g0 check passes. Names,
 * indices and bits must stay in the same order across the descriptor and b, c and d.
 */
package app.remote.config

import X7.E_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object RemoteCampaignConfigSerializer : E_2<RemoteCampaignConfig> {
    /**
     * The 7 matches the seven names registered below, whose order lines up with the indices b, c
     * and d use for each field.
     */
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteCampaignConfig", this, 7)
            .apply {
                j("themes", true)
                j("campaigns", true)
                j("banners", true)
                // active_theme is the only field that is not a map; h reads it and K writes it,
                // rather than going through the serializers array.
                j("active_theme", true)
                j("promotion_themes", true)
                j("submenu_banners", true)
                j("banner_placeholders", true)
            }

    override fun a(): Array<T7.a_2<*>?> =
        e0_2.b

    override fun b(decoder: W7.b_2): RemoteCampaignConfig {
        val descriptor: V7.g_2 = this.descriptor
        val compositeDecoder: W7.a_2 = decoder.d(descriptor)
        // Shared with c and d: slot i of this companion array is the element passed to j for index
        // i.
        val serializers: Array<T7.a_2<*>?> =
            RemoteCampaignConfig.serializers
        var themes: Map<String, CampaignTheme>? = null
        var bitMap: Int = 0
        var campaigns: Map<String, CampaignSegment>? = null
        var banners: Map<String, RemoteBannerGroup>? = null
        var str: String? = null
        var promotionsTheme: Map<String, PromotionTheme>? = null
        var submenuBanners: Map<String, RemoteBannerGroup>? = null
        var bannerPlaceholder: Map<String, RemoteCampaignBanner>? = null
        var continueLoop: Boolean = true

        // Example: input with only campaigns and active_theme ends with bitMap 2 or 8 = 10, while
        // themes and the other maps stay null.
        while (continueLoop) {
            when (val index = compositeDecoder.f(descriptor)) {
                -1 -> continueLoop = false
                0 -> {
                    themes = compositeDecoder.j(
                        descriptor,
                        0,
                        serializers[0],
                        themes
                    ) as Map<String, CampaignTheme>?
                    bitMap = bitMap or 1
                }

                1 -> {
                    campaigns = compositeDecoder.j(
                        descriptor,
                        1,
                        serializers[1],
                        campaigns
                    ) as Map<String, CampaignSegment>?
                    bitMap = bitMap or 2
                }

                2 -> {
                    banners = compositeDecoder.j(
                        descriptor,
                        2,
                        serializers[2],
                        banners
                    ) as Map<String, RemoteBannerGroup>?
                    bitMap = bitMap or 4
                }

                3 -> {
                    // This is a plain assignment, so a repeated active_theme key keeps the later
                    // string.
                    str = compositeDecoder.h(descriptor, 3)
                    bitMap = bitMap or 8
                }

                4 -> {
                    // Bit 16 is 1 shl 4, which keeps the rule that field i sets bit 1 shl i.
                    promotionsTheme = compositeDecoder.j(
                        descriptor,
                        4,
                        serializers[4],
                        promotionsTheme
                    ) as Map<String, PromotionTheme>?
                    bitMap = bitMap or 16
                }

                5 -> {
                    submenuBanners = compositeDecoder.j(
                        descriptor,
                        5,
                        serializers[5],
                        submenuBanners
                    ) as Map<String, RemoteBannerGroup>?
                    bitMap = bitMap or 32
                }

                6 -> {
                    bannerPlaceholder = compositeDecoder.j(
                        descriptor,
                        6,
                        serializers[6],
                        bannerPlaceholder
                    ) as Map<String, RemoteCampaignBanner>?
                    bitMap = bitMap or 64
                }

                else -> throw T7.j_2(index)
            }
        }
        // Runs only once f has returned -1; an unknown index throws before it is reached.
        compositeDecoder.o(descriptor)
        // The mask travels with the nullable values, so a field that never appeared reaches the
        // constructor as null with its bit clear.
        return RemoteCampaignConfig(
            bitMap,
            themes,
            campaigns,
            banners,
            str,
            promotionsTheme,
            submenuBanners,
            bannerPlaceholder,
        )
    }

    /**
     * Index 3 takes r0_2.a, the element RemoteCampaignBannerSerializer.c lists for each of its
     * String fields, instead of serializers[3].
     */
    override fun c(): Array<T7.a_2<*>?> {
        val serializers =
            RemoteCampaignConfig.serializers
        return arrayOf(
            serializers[0],
            serializers[1],
            serializers[2],
            r0_2.a,
            serializers[4],
            serializers[5],
            serializers[6]
        )
    }

    override fun d(encoder: v0_2, value: RemoteCampaignConfig) {
        val descriptor: V7.g_2 = this.descriptor
        val compositeEncoder: v0_2 = encoder.f(descriptor)
        val companion: RemoteCampaignConfig.Companion =
            RemoteCampaignConfig.Companion
        // Map equality is by content, so any empty map, not just the emptyMap instance, counts as
        // the default and is skipped unless g0 returns true.
        if (compositeEncoder.g0(descriptor) || value.themes != emptyMap<String, CampaignTheme>()) {
            compositeEncoder.G(
                descriptor,
                0,
                RemoteCampaignConfig.serializers[0],
                value.themes
            )
        }
        if (compositeEncoder.g0(descriptor) || value.campaigns != emptyMap<String, CampaignSegment>()) {
            compositeEncoder.G(
                descriptor,
                1,
                RemoteCampaignConfig.serializers[1],
                value.campaigns
            )
        }
        if (compositeEncoder.g0(descriptor) || value.banners != emptyMap<String, RemoteBannerGroup>()) {
            compositeEncoder.G(
                descriptor,
                2,
                RemoteCampaignConfig.serializers[2],
                value.banners
            )
        }
        // An empty activeTheme is left out in the same way as the empty maps.
        if (compositeEncoder.g0(descriptor) || value.activeTheme != "") {
            compositeEncoder.K(descriptor, 3, value.activeTheme)
        }
        if (compositeEncoder.g0(descriptor) || value.promotionThemes != emptyMap<String, PromotionTheme>()) {
            compositeEncoder.G(
                descriptor,
                4,
                RemoteCampaignConfig.serializers[4],
                value.promotionThemes
            )
        }
        if (compositeEncoder.g0(descriptor) || value.submenuBanners != emptyMap<String, RemoteBannerGroup>()) {
            compositeEncoder.G(
                descriptor,
                5,
                RemoteCampaignConfig.serializers[5],
                value.submenuBanners
            )
        }
        if (compositeEncoder.g0(descriptor) || value.bannerPlaceholders != emptyMap<String, RemoteCampaignBanner>()) {
            compositeEncoder.G(
                descriptor,
                6,
                RemoteCampaignConfig.serializers[6],
                value.bannerPlaceholders
            )
        }
        // Called after all seven checks, whether or not any field was written.
        compositeEncoder.M(descriptor)
    }
}
