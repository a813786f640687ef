/*
 * Holds one metadata item for each popular deal category.
 */
package app.deals2

data class PopularMetaDeals(
    val products: MetaItem,
    val travel: MetaItem,
    val kids: MetaItem,
    val activities: MetaItem,
    val local: MetaItem
)
