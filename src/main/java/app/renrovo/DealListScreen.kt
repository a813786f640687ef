/*
 * Renders the deal list as a one- or two-column grid, with an optional segment category menu above
 * it and a sort-choice bottom sheet. When the list is empty, a placeholder message replaces all of
 * these. Choosing a category or sort option only writes an app setting. What the screen shows
 * comes from the caller's parameters, so the highlighted sort, selected segment and deals change
 * only when the caller recomposes with new values.
 */
package app.renrovo

import AppFonts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deal.block.DealBlockLarge
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem
import app.settings.AppSettingsLocal
import app.util2.bottomSheet
import app.util3.AppHelpers
import kotlinx.coroutines.launch
import soltetia.model.SolteTiaTile

/**
 * Sheet visibility is owned by the caller: showBottomSheet opens it, and onCloseSort is expected
 * to clear it.
 */
@Composable
fun DealListScreen(deals: List<DealListItem>, twoCard: Boolean, segmentId: Int? = null, categories: List<SolteTiaTile>, selectedSegment: Int, showBottomSheet: Boolean, onCloseSort: () -> (Unit), selectedSort: Int) {
    val appSettings = AppSettingsLocal.current
    val scope = rememberCoroutineScope()

    // twoCard true gives one wide column of DealBlockLarge; false gives two columns of
    // DealBlockSmall per row.
    var columns = 2
    if (twoCard) {
        columns = 1
    }
    val gridState = rememberLazyGridState()

    // Keyed on deals, so the effect restarts whenever a different list arrives (for example after
    // a sort or segment change) and jumps back to the first item instead of keeping the old
    // offset.
    LaunchedEffect(deals) {
        gridState.scrollToItem(0)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty branch skips the category menu and the bottom sheet, so showBottomSheet has no
        // effect while there are no deals.
        if (deals.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("WATCH THIS SPACE!", color = Color(0xFF87AF10), fontSize = 36.sp, fontFamily = AppFonts.display)
                Text("Deals coming soon...", modifier = Modifier.padding(top=10.dp))
            }
        } else {

            // The menu needs both tiles and a segment id; a null segmentId hides it even when
            // categories exist.
            if (categories.isNotEmpty() && segmentId != null) {

                // Starts as segment2Colors, so any segmentId other than 4, 5 or 6 (for example 3)
                // keeps this palette.
                var categoryColor = AppHelpers.getColors().segment2Colors
                when (segmentId) {
                    2 -> {
                        categoryColor = AppHelpers.getColors().segment2Colors
                    }
                    4 -> {
                        categoryColor = AppHelpers.getColors().segment4Colors
                    }
                    5 -> {
                        categoryColor = AppHelpers.getColors().segment5Colors
                    }
                    6 -> {
                        categoryColor = AppHelpers.getColors().segment6Colors
                    }
                }

                // Tapping a tile only stores its id under the segmentId setting; the highlighted
                // tile follows selectedSegment from the caller.
                HorizontalCategoryMenu(categories, selectedSegment, { settingValue ->
                    AppHelpers.setSetting(appSettings, "${AppKeys.Instance.segmentId}", settingValue.id)
                }, AppHelpers.getColors().categoryMenuColors, categoryColor)
            }

            LazyVerticalGrid(
                columns =  GridCells.Fixed(columns),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                state = gridState
            ) {

                // Each cell uses the block style that fits the chosen column count.
                items(deals) { deal ->
                    if (twoCard) {
                        DealBlockLarge(deal)
                    } else {
                        DealBlockSmall.render(deal)
                    }
                }
            }

            // Dismissing the sheet calls onCloseSort without changing the sort setting.
            bottomSheet(showBottomSheet, "Choose option", { onCloseSort() }, {

                Row(modifier = Modifier.height(36.dp).height(40.dp).padding(start = 20.dp, end = 20.dp).padding(top = 5.dp).fillMaxWidth()
                    .clickable {
                        // Running both steps in one coroutine from the remembered scope stores the
                        // new sort before the sheet is closed.
                        scope.launch {
                            // Sort code 1 is low to high; the label turns bold only once the
                            // caller passes selectedSort back as 1.
                            AppHelpers.setSetting(appSettings, "${AppKeys.Instance.selectedSort}", 1)
                            onCloseSort()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(top = 3.dp, end = 3.dp),
                        contentAlignment = Alignment.CenterStart,) {
                        Text(text = "Price: Low to High",
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = if (selectedSort == 1) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // Thin gap between the two option rows.
                Box(modifier = Modifier.height(2.dp).fillMaxWidth())

                Row(modifier = Modifier.height(36.dp).height(40.dp).padding(start = 20.dp, end = 20.dp).padding(top = 5.dp).fillMaxWidth()
                    .clickable {
                        scope.launch {
                            // Sort code 2 is high to low; it mirrors the row above apart from the
                            // stored value.
                            AppHelpers.setSetting(appSettings, "${AppKeys.Instance.selectedSort}", 2)
                            onCloseSort()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {

                    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(top = 3.dp, end = 3.dp), contentAlignment = Alignment.CenterStart) {
                        Text(text = "Price: High to Low",
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = if (selectedSort == 2) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                // Transparent filler that leaves empty room below the last option in the sheet.
                Box(modifier = Modifier.height(60.dp).height(60.dp).background(Color.Transparent))
            })
        }
    }

}
