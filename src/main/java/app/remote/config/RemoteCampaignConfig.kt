package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer

/**
 * Every property has an empty default, so a payload missing any key still builds a config.
 * Reordering properties means reordering [serializers] to match.
 */
@Serializable(with = RemoteCampaignConfigSerializer::class)
data class RemoteCampaignConfig(
    val themes: Map<String, RemoteCampaignTheme> = emptyMap(),
    val campaigns: Map<String, RemoteCampaignData> = emptyMap(),
    val banners: Map<String, RemoteCampaignBanner> = emptyMap(),
    val activeTheme: String = "",
    val promotionThemes: Map<String, RemotePromotionTheme> = emptyMap(),
    val submenuBanners: Map<String, List<String>> = emptyMap(),
    val bannerPlaceholders: Map<String, Map<String, RemoteBannerGroup>> = emptyMap(),
) {
    // Bits in seen mark the fields present in the decoded input; missing ones take their defaults.
    constructor(
        seen: Int,
        themes: Map<String, RemoteCampaignTheme>?,
        campaigns: Map<String, RemoteCampaignData>?,
        banners: Map<String, RemoteCampaignBanner>?,
        activeTheme: String?,
        promotionThemes: Map<String, RemotePromotionTheme>?,
        submenuBanners: Map<String, List<String>>?,
        bannerPlaceholders: Map<String, Map<String, RemoteBannerGroup>>?,
    ) : this(
        if ((seen and 1) == 0) emptyMap() else themes!!,
        if ((seen and 2) == 0) emptyMap() else campaigns!!,
        if ((seen and 4) == 0) emptyMap() else banners!!,
        if ((seen and 8) == 0) "" else activeTheme!!,
        if ((seen and 16) == 0) emptyMap() else promotionThemes!!,
        if ((seen and 32) == 0) emptyMap() else submenuBanners!!,
        if ((seen and 64) == 0) emptyMap() else bannerPlaceholders!!,
    )

    companion object {
        /** Serializers in declaration order; the plain string [activeTheme] has none. */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            MapSerializer(String.serializer(), RemoteCampaignThemeSerializer),
            MapSerializer(String.serializer(), RemoteCampaignDataSerializer),
            MapSerializer(String.serializer(), RemoteCampaignBannerSerializer),
            null,
            MapSerializer(String.serializer(), RemotePromotionThemeSerializer),
            MapSerializer(String.serializer(), ListSerializer(String.serializer())),
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), RemoteBannerGroupSerializer)),
        )
    }
}
