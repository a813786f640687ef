package app.wishlist

import java.time.LocalDateTime

/**
 * Data class: equality and copy cover all ten properties.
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
    // The deal's event date and id; the deal feed carries neither, so they stay null and 0.
    val dealDate: LocalDateTime? = null,
    val eventId: Int = 0,
)
