/*
 * Unit-tests CartState.getDeals on a fixed feed of four deals, three in segment 2 and one in
 * segment 4. The tests exercise its segment, category and sort arguments.
 */
package app.deals

import app.deallist.model.DealList
import app.deallist.model.DealListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.RequestState

// Under Robolectric: RequestState draws a random name, and kotlin.random reads android.os.Build.
@RunWith(RobolectricTestRunner::class)
class CartStateTest {
    private fun deal(key: String, segment: Int, categories: List<String>, amount: Double, ordering: Int) =
        DealListItem(dealKey = key, segmentId = segment, categories = categories, amount = amount, ordering = ordering)

    private val state = CartState(
        0,
        RequestState(data = DealList(emptyList(), listOf(
            deal("a", 2, listOf("7"), 30.0, 2),
            deal("b", 2, listOf("8"), 10.0, 3),
            deal("c", 2, listOf("7", "8"), 20.0, 1),
            deal("d", 4, listOf("7"), 5.0, 0),
        ))),
        RequestState(), "", false
    )

    @Test
    fun segmentDealsInFeedOrder() {
        // Sort 0 keeps feed order by the ordering field: c(1), a(2), b(3). Deal d is in segment 4
        // and drops out.
        assertEquals(listOf("c", "a", "b"), state.getDeals(2, 0, 0).map { it.dealKey })
    }

    @Test
    fun categoryFilterAndPriceSorts() {
        // Category 7 keeps a and c, and category 8 keeps b and c. Sort 1 puts the cheaper deal
        // first, so c at 20 comes before a at 30 and b at 10 before c at 20.
        assertEquals(listOf("c", "a"), state.getDeals(2, 7, 1).map { it.dealKey })
        assertEquals(listOf("b", "c"), state.getDeals(2, 8, 1).map { it.dealKey })
        // Category 0 applies no filter, and sort 2 orders by price from high to low: a 30, c 20, b
        // 10.
        assertEquals(listOf("a", "c", "b"), state.getDeals(2, 0, 2).map { it.dealKey })
    }
}
