package app.wishlist

/** Maps the wish-list items to the form the server takes (feed S28). */
object WishListMapper {
    fun toRemote(items: List<ParentSlot>): List<RemoteWishListItem> =
        items.map { RemoteWishListItem(pid = it.parentId, st = it.count, a = it.index) }
}
