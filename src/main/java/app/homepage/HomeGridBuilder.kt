/*
 * Builds the home screen's lazy grid when called with a LazyGridScope, adding sections in a fixed
 * order: featured pager, categories, welcome banner, promos, section deals, list deals and a
 * closing spacer. A section whose list is empty adds no items at all. Each deal section adds a
 * header, full-size deal cells, a divider, compact deal items and a footer, with at most six plus
 * six deals, or three for promos. The onItemClick span is used for headers, dividers, footers and
 * full-size cells, while compact items and the bottom spacer keep the default span.
 */
package app.homepage

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import app.deallist.model.DealListItem
import app.nav.RouteNavigator

/**
 * Fills the home screen grid section by section; empty sections are left out.
 */
class HomeGridBuilder(
    val featuredItems: List<Any?>,
    val onItemClick: (LazyGridItemSpanScope.() -> GridItemSpan)?,
    val categories: List<DealListItem>,
    val showBanner: Boolean,
    val promoItems: List<DealListItem>,
    val sectionItems: List<DealListItem>,
    val listItems: List<DealListItem>,
    val pagerState: PagerState,
    val tags: List<Any?>,
    val headerInfo: RouteNavigator,
    val promoCards: List<Any?>,
    val badges: List<Any?>,
    val extras: List<Any?>
) : (LazyGridScope) -> Unit {

    /**
     * The order of the if blocks below is the order on screen. Keys taken from dealKey must be
     * unique across the whole grid, because Compose lazy grids reject a repeated key, and that
     * includes a deal that appears in two sections.
     */
    override fun invoke(scope: LazyGridScope) {
        if (featuredItems.isNotEmpty()) {
            scope.item(span = onItemClick) { FeaturedPager(featuredItems, pagerState) }
        }
        if (categories.isNotEmpty()) {
            // First six as large blocks, the next six as compact items.
            val firstCategories = categories.take(6)
            // With 15 categories, firstCategories holds indices 0 to 5 and moreCategories holds 6
            // to 11, so the last three are not shown. With 4 categories, moreCategories is empty,
            // but the divider and footer are still added around no compact items.
            val moreCategories = categories.drop(6).take(6)
            scope.item(span = onItemClick) { CategoryHeader(tags) }
            for (deal in firstCategories) {
                scope.item(key = deal.dealKey, span = onItemClick) { GridItemContent(deal) }
            }
            scope.item(span = onItemClick, content = HomeGridSpacers.categoryDivider)
            // contentType lets the grid reuse compositions among compact items of the same kind.
            // No span is passed here, so each compact item takes the default single cell.
            scope.items(
                moreCategories,
                key = { it.dealKey },
                contentType = GridContentTypes.categoryType
            ) { deal -> CompactDealItem(deal) }
            scope.item(span = onItemClick, content = HomeGridSpacers.categoryFooter)
        }
        // The welcome banner is added only when showBanner is false.
        if (!showBanner) {
            scope.item(span = onItemClick) { WelcomeBanner(headerInfo) }
        }
        if (promoItems.isNotEmpty()) {
            val topPromoItems = promoItems.take(3)
            // The gradient modifier is built once for each call and passed to PromoHeader instead
            // of being created inside the item lambda.
            val modifier = Modifier.background(
                Brush.verticalGradient(listOf(Color(0xFF17EAD9), Color(0xFF6078EA)))
            )
            scope.item(span = onItemClick) { PromoHeader(promoCards, modifier) }
            for (deal in topPromoItems) {
                scope.item(key = deal.dealKey, span = onItemClick) { PromoDealItem(deal) }
            }
            scope.item(span = onItemClick, content = HomeGridSpacers.promoFooter)
        }
        if (sectionItems.isNotEmpty()) {
            val firstSectionItems = sectionItems.take(6)
            val moreSectionItems = sectionItems.drop(6).take(6)
            scope.item(span = onItemClick) { SectionHeader(badges) }
            for (deal in firstSectionItems) {
                scope.item(key = deal.dealKey, span = onItemClick) { GridItemContent(deal) }
            }
            scope.item(span = onItemClick, content = HomeGridSpacers.sectionDivider)
            scope.items(
                moreSectionItems,
                key = { it.dealKey },
                contentType = GridContentTypes.sectionType
            ) { deal -> CompactDealItem(deal) }
            scope.item(span = onItemClick, content = HomeGridSpacers.sectionFooter)
        }
        if (listItems.isNotEmpty()) {
            val firstListItems = listItems.take(6)
            val moreListItems = listItems.drop(6).take(6)
            scope.item(span = onItemClick) { ListHeader(extras) }
            for (deal in firstListItems) {
                scope.item(key = deal.dealKey, span = onItemClick) { GridItemContent(deal) }
            }
            scope.item(span = onItemClick, content = HomeGridSpacers.listDivider)
            scope.items(
                moreListItems,
                key = { it.dealKey },
                contentType = GridContentTypes.listType
            ) { deal -> CompactDealItem(deal) }
            scope.item(span = onItemClick, content = HomeGridSpacers.listFooter)
        }
        // This spacer is added even when every section is empty, and it does not use the
        // onItemClick span.
        scope.item(content = HomeGridSpacers.bottomSpacer)
    }
}
