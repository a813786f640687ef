/*
 * Groups the regular and popular deal metadata into one value.
 */
package app.deals2

data class MetaDeals(
    val regular: RegularMetaDeals,
    val popular: PopularMetaDeals
)
