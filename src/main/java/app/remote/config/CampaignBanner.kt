/*
 * Describes one banner by its place, link, code, normal and hover images, and alt text.
 */
package app.remote.config

data class CampaignBanner(
    val place: String,
    val url: String,
    val code: String,
    val imageUrl: String,
    val imageHoverUrl: String,
    val alt: String
)
