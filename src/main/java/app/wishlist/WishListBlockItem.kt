package app.wishlist

/**
 * Data class: equality and copy cover all eight properties.
 */
data class WishListBlockItem(
    val addedTime: Int,
    val dealKey: String,
    val parentId: String,
    val amount: Double,
    val actualPrice: Double,
    val isSpecialOffer: Boolean,
    val shortTitle: String,
    val image: String,
)
