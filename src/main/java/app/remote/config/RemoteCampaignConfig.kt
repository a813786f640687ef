package app.remote.config

import T7.f_2
import X7.r0_2

/**
 * Every property has an empty default, so a payload missing any key still builds a config.
 * Reordering properties means reordering [serializers] to match.
 */
@f_2
data class RemoteCampaignConfig(
    val themes: Map<String, RemoteCampaignTheme> = emptyMap(),
    val campaigns: Map<String, RemoteCampaignData> = emptyMap(),
    val banners: Map<String, RemoteCampaignBanner> = emptyMap(),
    val activeTheme: String = "",
    val promotionThemes: Map<String, RemotePromotionTheme> = emptyMap(),
    val submenuBanners: Map<String, List<String>> = emptyMap(),
    val bannerPlaceholders: Map<String, Map<String, RemoteBannerGroup>> = emptyMap(),
) {
    companion object {
        /** Serializers in declaration order; the plain string [activeTheme] has none. */
        @JvmField
        val serializers: Array<T7.a_2<*>?> = arrayOf(
            X7.G_2(r0_2.a, RemoteCampaignThemeSerializer, 1),
            X7.G_2(r0_2.a, RemoteCampaignDataSerializer, 1),
            X7.G_2(r0_2.a, RemoteCampaignBannerSerializer, 1),
            null,
            X7.G_2(r0_2.a, RemotePromotionThemeSerializer, 1),
            X7.G_2(r0_2.a, X7.d_2(r0_2.a, 0), 1),
            X7.G_2(r0_2.a, X7.G_2(r0_2.a, RemoteBannerGroupSerializer, 1), 1),
        )
    }
}
