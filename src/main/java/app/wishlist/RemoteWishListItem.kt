package app.wishlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Property names double as the keys of the serialized form.
@Serializable
@SerialName("com.gogroopie.m.features.wish_list.model.RemoteWishListItem")
data class RemoteWishListItem(
    val pid: String = "",
    val st: Int = 0,
    val a: Int = 0
)
