package mapping

import app.deallist.model.DealListItem
import app.deallist.model.RemoteDealListItem

/**
 * The deal list feed's compact items as the app's deal list items. Numbers come as text on the
 * wire; text that is not a number gives 0. The feed's [keywords] belong to the whole list (the
 * loader keeps them in DealList); an item points into them by index, and an index outside them is
 * skipped.
 */
fun toLocalDeals(deals: List<RemoteDealListItem>, keywords: List<String>): List<DealListItem> =
    deals.map { item ->
        val indexes = item.n.split(",").mapNotNull { it.toIntOrNull() }
        DealListItem(
            dealKey = item.a,
            parentId = item.e,
            parentRealId = item.p.toIntOrNull() ?: 0,
            amount = item.i.toDoubleOrNull() ?: 0.0,
            actualPrice = item.s.toDoubleOrNull() ?: 0.0,
            shortTitle = item.c,
            image = item.t,
            country = item.k,
            city = item.y,
            expiryTime = item.o.toIntOrNull() ?: 0,
            segmentId = item.g.toIntOrNull() ?: 0,
            categories = item.d.split(",").filter { it.isNotEmpty() },
            keywordIndexes = indexes,
            keywords = indexes.mapNotNull { keywords.getOrNull(it) },
            isSpecialOffer = item.f == "1",
            startTime = item.b.toIntOrNull() ?: 0,
        )
    }
