/*
 * Bundles the four theme parts of a campaign into one value compared field by field.
 */
package app.remote.config

data class CampaignTheme(
    val header: ThemeHeader,
    val home: ThemeHome,
    val campaign: ThemeCampaign,
    val deal: ThemeDeal,
)
