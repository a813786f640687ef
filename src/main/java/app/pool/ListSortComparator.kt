package app.pool

import app.wishlist.WishListBlockItem

/**
 * Orders list entries by [kind]: 2 sorts wish-list blocks newest added first; other kinds keep
 * the order (ties).
 */
class ListSortComparator(private val kind: Int) : Comparator<WishListBlockItem> {
    override fun compare(o1: WishListBlockItem, o2: WishListBlockItem): Int = when (kind) {
        2 -> o2.addedTime.compareTo(o1.addedTime)
        else -> 0
    }
}
