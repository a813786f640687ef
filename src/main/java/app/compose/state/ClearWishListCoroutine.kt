/*
 * Rebuilds the wish list from the repository copy for the key and applies the passed entries to it
 * by parent id. It then reports the count-zero entries to analytics, publishes the list into the
 * view model state and removes the stored preference entry.
 */
package app.compose.state

import app.analytics.Analytics
import app.analytics.sendItems
import android.content.Context.MODE_PRIVATE
import app.wishlist.WishListMapper
import app.wishlist.ParentSlot
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update
import repository.WishListRepository
import state.ApiState

class ClearWishListCoroutine(private val key: String, private val removedItems: MutableList<ParentSlot>?, private val model: WishListViewModel) {

    suspend operator fun invoke() {
        val existingItems = WishListRepository.loadItems(key)


        val items = arrayListOf<ParentSlot>()
        // keys mirrors items index for index, so indexOf on keys gives the position to remove from
        // items.
        val keys = arrayListOf<String>()

        (existingItems.data as List<*>?)?.forEach {
            it as ParentSlot

            keys.add(it.parentId)
            items.add(it)
        }


        // Merge the removed entries into the stored list by parent id
        removedItems?.forEach {
            val count = it.count
            val index = keys.indexOf(it.parentId)
            // With stored ids [a, b], an entry c with count 0 is appended and b with count 1
            // removes b; any other pairing changes nothing.
            if (index == -1 && count == 0) items.add(it)
            if (index != -1 && count == 1) {
                items.removeAt(index)
                keys.removeAt(index)
            }
        }


        removedItems?.let {
            val remoteItems = WishListMapper.toRemote(removedItems.filter { it.count == 0 })
            Analytics.sendItems(remoteItems)
        }

        model.state.update { state ->
            state.copy(items = ApiState(data = items))
        }

        MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", MODE_PRIVATE)?.edit()?.remove("wishLIstItems")?.apply()
    }
}
