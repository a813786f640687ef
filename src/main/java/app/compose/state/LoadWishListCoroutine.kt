/*
 * Loads the wish list stored under the key and puts the repository's request state into the view
 * model's items as is.
 */
package app.compose.state

import kotlinx.coroutines.flow.update
import repository.WishListRepository

class LoadWishListCoroutine(private val key: String, private val model: WishListViewModel) {

    suspend operator fun invoke() {
        val items = WishListRepository.loadItems(key)
        model.state.update { state ->
            state.copy(items = items)
        }
    }
}
