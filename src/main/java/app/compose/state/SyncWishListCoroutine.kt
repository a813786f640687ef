/*
 * Reports the items to analytics in remote form, and only when the reply has a non-zero length
 * replaces the state's items with an ApiState holding them.
 */
package app.compose.state

import app.analytics.Analytics
import app.analytics.sendItems
import app.wishlist.WishListMapper
import app.wishlist.ParentSlot
import kotlinx.coroutines.flow.update
import state.ApiState

class SyncWishListCoroutine(private val items: List<ParentSlot>, private val model: WishListViewModel) {

    suspend operator fun invoke() {
        val remoteItems = WishListMapper.toRemote(items)
        val response = Analytics.sendItems(remoteItems)

        // A zero-length reply leaves the previous state as it was.
        if (response.length > 0) {
            model.state.update { state -> state.copy(items = ApiState(data = items)) }
        }
    }
}
