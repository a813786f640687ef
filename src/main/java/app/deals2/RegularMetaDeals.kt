/*
 * Holds one metadata item for each regular deal category.
 */
package app.deals2

data class RegularMetaDeals(
    val top: MetaItem,
    val products: MetaItem,
    val travel: MetaItem,
    val kids: MetaItem,
    val activities: MetaItem,
    val recommended: MetaItem
)
