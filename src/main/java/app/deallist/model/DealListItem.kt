/*
 * Typed form of one deal: numbers, a flag and lists, where RemoteDealListItem holds only strings
 * under single-letter keys. Every field has a default, so an item can be built from any subset of
 * its fields.
 */
package app.deallist.model

data class DealListItem(
    val dealKey: String = "",
    val parentId: String = "",
    val parentRealId: Int = 0,
    val amount: Double = 0.0,
    val actualPrice: Double = 0.0,
    val isSpecialOffer: Boolean = false,
    val shortTitle: String = "",
    val image: String = "",
    val country: String = "",
    val city: String = "",
    val expiryTime: Int = 0,
    val startTime: Int = 0,
    val ordering: Int = 0,
    val segmentId: Int = 0,
    val transportType: Int = 0,
    val soldCount: Int = 0,
    val categories: List<String> = emptyList(),
    val keywordIndexes: List<Int> = emptyList(),
    val keywords: List<String> = emptyList(),
)
