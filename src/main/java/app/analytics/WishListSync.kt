package app.analytics

import app.wishlist.RemoteWishListItem
import repository.WishListRepository

/**
 * Wish-list server sync (S28), as the wish-list jobs call it: sends the changed items and answers
 * the wish-list token, "" when the call failed ([WishListRepository.sendItems]).
 */
suspend fun Analytics.sendItems(items: List<RemoteWishListItem>): String = WishListRepository.sendItems(items)
