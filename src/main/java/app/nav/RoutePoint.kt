package app.nav

import app.wishlist.WishListBlockItem

/** A wish-list deal the user taps, with how it was reached; each opens the deal's route. */
sealed class RoutePoint(val item: WishListBlockItem) {
    class DealInfo(item: WishListBlockItem) : RoutePoint(item)
    class DateSelection(item: WishListBlockItem, val dealBlockMeta: Any?) : RoutePoint(item)
    class EventTime(val upcoming: Boolean, item: WishListBlockItem) : RoutePoint(item)
}
