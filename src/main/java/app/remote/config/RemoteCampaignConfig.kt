/*
 * Holds the top-level remote campaign configuration as seven defaulted fields and lets its
 * serializer rebuild it from a presence bitmask. The secondary constructor pairs bit 1 shl k of
 * seen with the k-th field and substitutes that field's default when the bit is clear. The
 * companion's serializers array follows the same index order, with index 3 left null for
 * activeTheme.
 */
package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable
import X7.r0_2

/**
 * Every field has an empty default, so RemoteCampaignConfig() is a valid empty configuration and
 * equals the result of the secondary constructor when seen is 0.
 */
@f_2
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
    /**
     * Used by the serializer; bits in seen mark the fields present in the decoded input, missing
     * ones take their defaults. The maps come from [serializers], whatever element types the
     * serializer's locals name.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int,
        themes: Map<String, *>?,
        campaigns: Map<String, *>?,
        banners: Map<String, *>?,
        activeTheme: String?,
        promotionThemes: Map<String, *>?,
        submenuBanners: Map<String, *>?,
        bannerPlaceholders: Map<String, *>?,
    ) : this(
        if ((seen and 1) == 0) emptyMap() else themes as Map<String, RemoteCampaignTheme>,
        if ((seen and 2) == 0) emptyMap() else campaigns as Map<String, RemoteCampaignData>,
        if ((seen and 4) == 0) emptyMap() else banners as Map<String, RemoteCampaignBanner>,
        if ((seen and 8) == 0) "" else activeTheme!!,
        if ((seen and 16) == 0) emptyMap() else promotionThemes as Map<String, RemotePromotionTheme>,
        if ((seen and 32) == 0) emptyMap() else submenuBanners as Map<String, List<String>>,
        if ((seen and 64) == 0) emptyMap() else bannerPlaceholders as Map<String, Map<String, RemoteBannerGroup>>,
    )

    /**
     * Index k here pairs with bit 1 shl k of seen: promotionThemes is index 4 and bit 16, and
     * bannerPlaceholders is index 6 and bit 64. A set bit with a null argument fails, because the
     * casts and activeTheme!! require a non-null value for every present field.
     */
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
