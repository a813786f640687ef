/*
 * Holds a list of banner strings and the most items to place per row.
 */
package app.remote.config

data class BannerGroup(
    val banners: List<String>,
    val maxItemsPerRow: Int
)
