/*
 * Gathers the active theme name with keyed maps of themes, campaigns, banners, promotion themes,
 * submenu banner lists, and banner groups nested under two string keys.
 */
package app.remote.config

data class CampaignConfig(
    val activeTheme: String,
    val themes: Map<String, CampaignTheme>,
    val campaigns: Map<String, CampaignData>,
    val banners: Map<String, CampaignBanner>,
    val promotionThemes: Map<String, PromotionTheme>,
    val submenuBanners: Map<String, List<String>>,
    val bannerPlaceholders: Map<String, Map<String, BannerGroup>>
)
