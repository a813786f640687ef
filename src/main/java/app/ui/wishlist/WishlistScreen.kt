/*
 * Shows the wish list: an empty-state view when there are no items, otherwise a full-size
 * LazyColumn whose rows come from ListContentLambda kind 0 with the removal callback.
 */
package app.ui.wishlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.wishlist.WishListBlockItem

@Composable
@Suppress("UNCHECKED_CAST")
fun WishlistScreen(
    items: List<WishListBlockItem>,
    onRemove: (WishListBlockItem) -> Unit
) {
    if (items.isEmpty()) {
        EmptyWishlist()

    } else {
        // Keying remember on items and onRemove keeps the same content lambda across
        // recompositions until the list or the callback changes.
        val content = remember(items, onRemove) { ListContentLambda(0, items, onRemove) }
        // Kind 0 of ListContentLambda treats its single argument as the LazyListScope, so it can
        // serve as the LazyColumn content receiver.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = content as LazyListScope.() -> Unit
        )
    }
}
