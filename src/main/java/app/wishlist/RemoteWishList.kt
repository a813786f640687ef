/*
 * Serializable list of wish-list items; an absent items key decodes to an empty list.
 */
package app.wishlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.wish_list.model.RemoteWishList")
data class RemoteWishList(
    val items: List<RemoteWishListItem> = listOf()
)
