/*
 * Lays out the home page as one two-column lazy grid: banners, a product section, then deal
 * segments each followed by their category rows. Deal lists are taken from the items map by fixed
 * keys, and the grid content lambda is kept until one of its inputs changes.
 */
package app.homepage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gogroopie.m.android.R
import app.deallist.model.DealListItem
import app.nav.LocalNavigator
import app.remote.config.CampaignBanner
import soltetia.model.SolteTiaTile

@Composable
fun HomeScreen(
    homeBanners: List<CampaignBanner>,
    items: Map<Int, List<Any>>,
    showBanner: Boolean,
    productCategories: List<SolteTiaTile>,
    travelCategories: List<SolteTiaTile>,
    kidsCategories: List<SolteTiaTile>,
    activitiesCategories: List<SolteTiaTile>
) {


    // Kept across recompositions so the same no-op instance reaches fullBanner; banner clicks
    // trigger nothing here.
    val p1 = remember<(CampaignBanner) -> Unit> {
        {}
    }

    val navigator = LocalNavigator.current
    // Recomputed only when the items map changes; the result sets the pager's page count.
    val count = remember(items) {
        Dimens(items, 0)
    }
    // Only the first segmentSection receives this state; the others get null and no indicator.
    val pagerState = rememberPagerState(pageCount = count)

    // A missing key or a non-list value gives an empty list; the cast checks only that the value
    // is a List, not its element type.
    val productBannerList: List<DealListItem> =
        items[2] as? List<DealListItem> ?: emptyList()
    val dealsTimeBadges: List<DealListItem> =
        items[4] as? List<DealListItem> ?: emptyList()
    val travelVouchers: List<DealListItem> =
        items[5] as? List<DealListItem> ?: emptyList()
    val kidsSegment: List<DealListItem> =
        items[6] as? List<DealListItem> ?: emptyList()


    // Keys are compared by equals, so the builder lambda is recreated only when one of these
    // changes; the items map itself is not a key, only the lists taken from it.
    val gridBuilder = remember(
        homeBanners,
        productBannerList,
        showBanner,
        dealsTimeBadges,
        travelVouchers,
        kidsSegment,
        pagerState,
        productCategories,
        navigator,
        travelCategories,
        kidsCategories,
        activitiesCategories
    ) {
        // Sections appear in call order: banner, products, then each segment's deals followed by
        // its categories; activities have categories only.
        val builder: LazyGridScope.() -> Unit = {
            fullBanner(items = homeBanners, onClick = p1)
            productSection(productBannerList, showBanner)
            segmentSection(
                items = dealsTimeBadges,
                titleRes = R.string.home_7_deals,
                showIndicator = true,
                pagerState = pagerState,
                showSectionTitle = false
            )
            categorySection(
                items = productCategories,
                key = SegmentId.Products.id,
                navigator = navigator
            )
            segmentSection(
                items = travelVouchers,
                titleRes = R.string.home_travel_section_title,
                showIndicator = false,
                pagerState = null
            )
            categorySection(
                items = travelCategories,
                key = SegmentId.Travels.id,
                navigator = navigator
            )
            segmentSection(
                items = kidsSegment,
                titleRes = R.string.home_kids_section_title,
                showIndicator = false,
                pagerState = null
            )
            categorySection(
                items = kidsCategories,
                key = SegmentId.Kids.id,
                navigator = navigator
            )
            categorySection(
                items = activitiesCategories,
                key = SegmentId.Activities.id,
                navigator = navigator
            )
        }


        builder
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        content = gridBuilder
    )
}
