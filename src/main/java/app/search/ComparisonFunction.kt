package app.search

import app.deallist.model.DealListItem

/**
 * Same contract as Comparator.compare: negative puts the first argument first, positive the
 * second, zero ties. The list sorts used here keep tied items in their prior order.
 */
internal typealias ComparisonFunction<T> = (T, T) -> Int

/** Lowest [DealListItem.ordering] first. */
internal val sortByOrder: ComparisonFunction<DealListItem> = { a, b ->
    if (a.ordering.compareTo(b.ordering) == 0) 0 else a.ordering - b.ordering
}

/** Newest first: highest [DealListItem.startTime]. */
internal val sortByRatingDescending: ComparisonFunction<DealListItem> = { a, b ->
    if (a.startTime.compareTo(b.startTime) == 0) 0 else b.startTime - a.startTime
}

/** Most popular first: highest [DealListItem.soldCount]. */
internal val sortByPopularityDescending: ComparisonFunction<DealListItem> = { a, b ->
    if (a.soldCount.compareTo(b.soldCount) == 0) 0 else b.soldCount - a.soldCount
}

/** Lowest amount first. */
internal val sortByAmountAscending: ComparisonFunction<DealListItem> = { a, b ->
    a.amount.compareTo(b.amount)
}

/** Highest amount first. */
internal val sortByAmountDescending: ComparisonFunction<DealListItem> = { a, b ->
    b.amount.compareTo(a.amount)
}

/** Earliest expiry first. */
internal val sortByExpiryTime: ComparisonFunction<DealListItem> = { a, b ->
    a.expiryTime.compareTo(b.expiryTime)
}

/**
 * The ordering of sort option [index] (app.search.SortOptions): 0 the feed's order, 1 newest,
 * 2 most popular, 3 and 4 price low to high and high to low, anything else soonest expiry.
 */
class SortFunction(private val index: Int) : (DealListItem, DealListItem) -> Int {
    override fun invoke(a: DealListItem, b: DealListItem): Int = when (index) {
        0 -> sortByOrder(a, b)
        1 -> sortByRatingDescending(a, b)
        2 -> sortByPopularityDescending(a, b)
        3 -> sortByAmountAscending(a, b)
        4 -> sortByAmountDescending(a, b)
        else -> sortByExpiryTime(a, b)
    }
}
