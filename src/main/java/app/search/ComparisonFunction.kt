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

/** Highest [DealListItem.rating] first. */
internal val sortByRatingDescending: ComparisonFunction<DealListItem> = { a, b ->
    if (a.rating.compareTo(b.rating) == 0) 0 else b.rating - a.rating
}

/** Highest [DealListItem.popularity] first. */
internal val sortByPopularityDescending: ComparisonFunction<DealListItem> = { a, b ->
    if (a.popularity.compareTo(b.popularity) == 0) 0 else b.popularity - a.popularity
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
