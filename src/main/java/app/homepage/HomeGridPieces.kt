package app.homepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deal.block.DealBlockLarge
import app.deal.block.DealBlockSmall
import com.gogroopie.m.android.R
import app.deallist.model.DealListItem
import app.nav.NavigatorLocal
import app.nav.RouteNavigator
import app.remote.config.CampaignBanner
import app.ui.components.SliderNavDots
import soltetia.model.SolteTiaTile

/** The home sections and the segment ids their categories and "more" links use. */
enum class SegmentId(val id: Int) {
    Products(2),
    Travels(4),
    Kids(5),
    Activities(6),
}

/** Page count of the home deal pager: the deals of the "7 deals" section (key 4). */
class Dimens(private val items: Map<Int, List<Any>>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> items[4]?.size ?: 0
        else -> items[kind]?.size ?: 0
    }
}

/** Span of the home sections' headers, banners and large blocks: the whole row. */
internal val fullLine: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }

/** Campaign banner slider at the top of the home grid. */
fun LazyGridScope.fullBanner(items: List<CampaignBanner>, onClick: (CampaignBanner) -> Unit) {
    if (items.isEmpty()) return
    item(span = fullLine) {
        val pagerState = rememberPagerState { items.size }
        HomeTopSlider(items, pagerState)
    }
}

/**
 * Product deals: the first six as large blocks, the next six as small ones two to a row, the
 * "Show all Products" footer, then the subscribe banner for a user who is not subscribed.
 */
fun LazyGridScope.productSection(items: List<DealListItem>, showBanner: Boolean) {
    if (items.isEmpty()) return
    item(span = fullLine) { ProductsHeaderItem(this) }
    for (deal in items.take(6)) {
        item(key = "product_" + deal.dealKey, span = fullLine) { GridItemContent(deal) }
    }
    items(items.drop(6).take(6), key = { "product_small_" + it.dealKey }) { deal -> CompactDealItem(deal) }
    item(span = fullLine) { HomeItemLambda.SHOW_ALL_PRODUCTS(this) }
    if (!showBanner) {
        item(span = fullLine) { WelcomeBanner(NavigatorLocal.current) }
    }
}

/**
 * A segment's deals under its title: in a pager with page dots when [pagerState] is given,
 * otherwise one large block to a row.
 */
fun LazyGridScope.segmentSection(
    items: List<DealListItem>,
    titleRes: Int,
    showIndicator: Boolean,
    pagerState: PagerState?,
    showSectionTitle: Boolean = true,
) {
    if (items.isEmpty()) return
    if (showSectionTitle) {
        item(span = fullLine) { SectionTitle(stringResource(titleRes)) }
    }
    if (pagerState != null) {
        item(span = fullLine) { FeaturedDeals(items, pagerState, showIndicator) }
    } else {
        for (deal in items) {
            item(key = "segment_" + deal.dealKey, span = fullLine, content = { BackgroundRowItem(deal)(this) })
        }
    }
}

/** A segment's header with its category chips, and its "more" footer. */
fun LazyGridScope.categorySection(items: List<SolteTiaTile>, key: Int, navigator: RouteNavigator) {
    // The item classes are called, not handed over as lambdas: the Compose compiler gives a class
    // that implements a composable function type no bridge for the library to call.
    val header: @Composable LazyGridItemScope.() -> Unit = when (key) {
        SegmentId.Products.id -> { { HomeProductsItem(items)(this) } }
        SegmentId.Travels.id -> { { HomeLazyItem(items, Modifier, 1)(this) } }
        SegmentId.Kids.id -> { { HomeKidsItem(items)(this) } }
        else -> { { HomeActivitiesItem(items)(this) } }
    }
    item(span = fullLine, content = header)
    val footer = when (key) {
        SegmentId.Products.id -> HomeItemLambda.SHOW_ALL_PRODUCTS
        SegmentId.Travels.id -> HomeItemLambda.TRAVEL_SECTION
        SegmentId.Kids.id -> HomeItemLambda.MORE_FOR_KIDS
        else -> HomeItemLambda.MORE_ACTIVITIES
    }
    item(span = fullLine) { footer(this) }
}

@Composable
internal fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun FeaturedDeals(items: List<DealListItem>, pagerState: PagerState, showIndicator: Boolean) {
    Column {
        HorizontalPager(state = pagerState) { page ->
            items.getOrNull(page)?.let { PromoDealItem(it) }
        }
        if (showIndicator) {
            SliderNavDots(pagerState.pageCount, pagerState.currentPage)
        }
    }
}

// Pieces of HomeGridBuilder, the home grid laid out section by section.

@Composable
fun FeaturedPager(items: List<Any?>, pagerState: PagerState) {
    HomeTopSlider(items.filterIsInstance<CampaignBanner>(), pagerState)
}

@Composable
fun CategoryHeader(tags: List<Any?>) {
    SectionTitle("Products")
}

@Composable
fun CompactDealItem(deal: DealListItem) {
    DealBlockSmall.render(deal)
}

/** The subscribe banner; a tap opens `subscribe`. */
@Composable
fun WelcomeBanner(navigator: RouteNavigator) {
    Image(
        painter = painterResource(R.drawable.get_wishlist_subscribe),
        contentDescription = "",
        modifier = Modifier.clickable(onClick = remember(navigator) { NavigateAction(whatToDo = 0, navigator = navigator) }),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun PromoHeader(cards: List<Any?>, modifier: Modifier) {
    SectionTitle(stringResource(R.string.home_7_deals))
}

@Composable
fun PromoDealItem(deal: DealListItem) {
    Row(modifier = Modifier.fillMaxWidth().background(Color(0xFF6078EA))) { DealBlockLarge(deal) }
}

@Composable
fun SectionHeader(badges: List<Any?>) {
    SectionTitle(stringResource(R.string.home_travel_section_title))
}

@Composable
fun ListHeader(extras: List<Any?>) {
    SectionTitle(stringResource(R.string.home_kids_section_title))
}

/** Content types of the small deal blocks of each home section. */
object GridContentTypes {
    val categoryType: (DealListItem) -> Any? = { "category" }
    val sectionType: (DealListItem) -> Any? = { "section" }
    val listType: (DealListItem) -> Any? = { "list" }
}

/** Spacers between and below the home sections. */
object HomeGridSpacers {
    private fun spacer(height: Int): @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(height.dp))
    }

    val categoryDivider = spacer(10)
    val categoryFooter = spacer(20)
    val promoFooter = spacer(20)
    val sectionDivider = spacer(10)
    val sectionFooter = spacer(20)
    val listDivider = spacer(10)
    val listFooter = spacer(20)
    val bottomSpacer = spacer(60)
}
