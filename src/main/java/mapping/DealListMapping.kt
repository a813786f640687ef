package mapping

import app.deallist.model.DealListItem
import app.deallist.model.RemoteDealListItem

/**
 * The deal list feed's compact items as the app's deal list items. Numbers come as text on the
 * wire; text that is not a number gives 0. The feed's [keywords] belong to the whole list (the
 * loader keeps them in DealList); an item carries no keys of its own for them.
 */
fun toLocalDeals(deals: List<RemoteDealListItem>, keywords: List<String>): List<DealListItem> =
    deals.map { item ->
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
        )
    }
