/*
 * Reports the items to analytics in remote form, then, once that returns, saves them under the key
 * through the view model.
 */
package app.compose.state

import app.analytics.Analytics
import app.analytics.sendItems
import app.wishlist.WishListMapper
import app.wishlist.ParentSlot

class SaveWishListCoroutine(private val items: List<ParentSlot>, private val model: WishListViewModel, private val key: String) {

    suspend operator fun invoke() {
        val remoteItems = WishListMapper.toRemote(items)
        Analytics.sendItems(remoteItems)

        model.saveItems(key = key, items)
    }
}
