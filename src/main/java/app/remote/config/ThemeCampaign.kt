/*
 * Holds a campaign theme's grid type, menu and content backgrounds, subtitle, headline image,
 * colour and text, and whether header space is kept.
 */
package app.remote.config

data class ThemeCampaign(
    val gridType: String,
    val menuBackground: String,
    val menuBackgroundImage: String,
    val contentBackgroundColor: String,
    val contentBackgroundImage: String,
    val subTitle: String,
    val backgroundColor: String,
    val backgroundImage: String,
    val headlineImage: String,
    val headlineColour: String,
    val headlineText: String,
    val hasHeaderSpace: Boolean
)
