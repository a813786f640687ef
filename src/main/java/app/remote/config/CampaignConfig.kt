package app.remote.config

data class CampaignConfig(
    val activeTheme: String,
    val themes: Map<String, ThemeCampaign>,
    val campaigns: Map<String, CampaignData>,
    val banners: Map<String, List<BannerGroup>>,
    val promotionThemes: Map<String, PromotionTheme>,
    val submenuBanners: Map<String, Map<String, List<CampaignBanner>>>,
    val bannerPlaceholders: Map<String, Map<String, BannerGroup>>
)
