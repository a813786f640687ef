/*
 * Unit-tests filterDeals and SearchPhrase. The tests cover matching a phrase against titles and
 * keywords, dropping deals that are not live, sorting, and reading the phrase from a route.
 */
package app.search

import app.deallist.model.DealListItem
import app.deallist.model.SearchDealOptions
import org.junit.Assert.assertEquals
import org.junit.Test

class DealSearchTest {
    /**
     * With the defaults, a deal runs from time 0 to Int.MAX_VALUE and has no keywords.
     */
    private fun deal(key: String, title: String, amount: Double = 1.0, start: Int = 0, expiry: Int = Int.MAX_VALUE, keywords: List<String> = emptyList()) =
        DealListItem(dealKey = key, shortTitle = title, amount = amount, startTime = start, expiryTime = expiry, keywords = keywords)

    /**
     * A sortValue that matches no SortOptions entry, or a null one, passes no sort.
     */
    private fun search(text: String, deals: List<DealListItem>, sortValue: Int? = null) =
        filterDeals(deals, emptyList(), SearchDealOptions(searchText = text, searchSort = SortOptions.options.firstOrNull { it.value == sortValue }))
            .map { it.dealKey }

    @Test
    fun phraseFindsLiveDealsNewestFirst() {
        val deals = listOf(deal("a", "Red shoes", start = 10), deal("b", "Blue shoes", start = 20), deal("c", "Shoes sale", expiry = 0), deal("d", "Hat"))
        // Deal c has expired (expiry 0) and d does not match. With no sort the latest start comes
        // first, so b(20) is before a(10).
        assertEquals(listOf("b", "a"), search("shoes", deals))
    }

    @Test
    fun sortOptionOrdersTheMatches() {
        val deals = listOf(deal("a", "Shoes one", amount = 30.0), deal("b", "Shoes two", amount = 10.0), deal("c", "Shoes three", amount = 20.0))
        // Value 4 sorts by price from low to high (b 10, c 20, a 30), and value 5 reverses that
        // order.
        assertEquals(listOf("b", "c", "a"), search("shoes", deals, sortValue = 4))
        assertEquals(listOf("a", "c", "b"), search("shoes", deals, sortValue = 5))
    }

    @Test
    fun keywordsMatchByPrefixAndPrepositionsAreIgnored() {
        val deals = listOf(deal("a", "Weekend away", keywords = listOf("spas")), deal("b", "Gifts from Paris"))
        assertEquals(listOf("a"), search("spa", deals))
        // A phrase of only "from" matches nothing, even though b's title contains it.
        assertEquals(emptyList<String>(), search("from", deals))
    }

    @Test
    fun routePhraseIsDecodedOrKeptAsTyped() {
        assertEquals("red shoes", SearchPhrase.fromPhrase("red%20shoes ").phrase)
        // The first phrase is percent-decoded and trimmed. "50% off" is not valid
        // percent-encoding, so it is kept as typed.
        assertEquals("50% off", SearchPhrase.fromPhrase("50% off").text)
    }
}
