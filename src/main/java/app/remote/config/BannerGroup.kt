package app.remote.config

data class BannerGroup(
    val banners: List<CampaignBanner>,
    val maxItemsPerRow: Int
)
