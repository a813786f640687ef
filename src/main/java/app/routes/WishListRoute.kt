/*
 * Builds the wishlist screen by joining cart deals with wishlist entries on parentId. Cart and
 * wishlist states are collected, and nothing is built until both have reached success or error.
 * The joined list is remembered against both states and sorted when it has two or more items. The
 * wishlist is refreshed whenever its item count changes.
 */
package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.compose.state.LocalWishListViewModel
import app.deals.CartLocal
import app.deeplink.TabScaffolding
import app.pool.ListSortComparator
import app.wishlist.ParentSlot
import app.wishlist.WishListBlockItem

@Composable
fun WishListRoute() {
    val viewModel = LocalWishListViewModel.current
    val cartViewModel = CartLocal.current
    val cartState = cartViewModel.stateHolder.collectAsState().value
    val wishListResource = viewModel.wishListState.collectAsState().value
    val dealList = cartState.deals
    // A null result is treated as an empty list everywhere below.
    val wishList = wishListResource.items.data as List<ParentSlot>?
    val wishListCount by rememberUpdatedState(wishList.orEmpty().size)

    // The effect runs on first composition and again on each count change, such as 3 to 4.
    LaunchedEffect(wishListCount) {
        viewModel.refresh()
    }

    // An error counts as ready too, so a failed load still produces a result instead of waiting.
    val areResourcesReady = remember(cartState, wishListResource) {
        (cartState.dealListState.isSuccess() || cartState.dealListState.isError()) &&
                (wishListResource.items.isSuccess() || wishListResource.items.isError())
    }

    val updatedWishList = remember(cartState, wishListResource) {
        if (areResourcesReady) {
            ArrayList<WishListBlockItem>().apply {
                val deals = dealList
                // Entries with a count of exactly 1 are left out, and for a duplicate parentId the
                // last entry wins.
                val wishListItems = wishList.orEmpty().filter { it.count != 1 }.associateBy { it.parentId }

                if (deals.isNotEmpty() && wishListItems.isNotEmpty()) {
                    deals.filter { it.parentId in wishListItems.keys }
                        .forEach { deal ->
                            val currentTime = System.currentTimeMillis() / 1000

                            // If the entry has no index, the current time in epoch seconds, cut to
                            // Int, is used.
                            val dateAdded = wishListItems[deal.parentId]?.index ?: currentTime.toInt()
                            // isSpecialOffer is true exactly when amount equals actualPrice; for
                            // example 10 and 10 give true, and 8 and 10 give false.
                            val discountPercent = (deal.amount == deal.actualPrice)
                            add(
                                WishListBlockItem(
                                    addedTime   = dateAdded,
                                    dealKey     = deal.dealKey,
                                    parentId    = deal.parentId,
                                    amount      = deal.amount,
                                    actualPrice = deal.actualPrice,
                                    isSpecialOffer = discountPercent,
                                    shortTitle  = deal.shortTitle,
                                    image       = deal.image
                                )
                            )
                        }

                    // Lists of zero or one item are left as built.
                    if (size > 1) sortWith(ListSortComparator(2))
                }
            }
        } else {
            // Until both resources are resolved, the content receives an empty list.
            emptyList<WishListBlockItem>()
        }
    }

    // The readiness flag, the built list and the view model are passed to WishListContent inside
    // the tab scaffold.
    TabScaffolding {
        (WishListContent(areResourcesReady, updatedWishList, viewModel) as @Composable () -> Unit)()
    }
}
