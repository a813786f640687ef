/*
 * Shows deal images in a horizontally swipeable pager sized from the screen width, with navigation
 * dots underneath. The pager and the dots both read the caller's PagerState, so scrolling the
 * pager also moves the dots, and the caller can observe or drive the current page. Each page's
 * content comes from DealImageSliderPage for that page index.
 */
@file:JvmName("DealImageSliderKt")
package app.dealdetail.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.ui.components.SliderNavDots

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("dealImageSlider")
fun DealImageSlider(
    images: List<String>,
    pagerState: PagerState,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Each page is 90% of the screen width, and its height keeps a 1.75:1 ratio; on a 400dp screen
    // a page is 360dp wide and about 205.7dp tall.
    val itemWidth = screenWidth * 0.9f
    val itemHeight = itemWidth / 1.75f
    // With more than one image, a 5% inset on each side centres the page (20 + 360 + 20 = 400dp),
    // and neighbouring pages show within those edges; a single image gets no inset, so it sits at
    // the start.
    val contentPadding = if (images.size > 1) {
        val horizontal = screenWidth * 0.05f
        PaddingValues(horizontal = horizontal,)
    } else {
        PaddingValues(horizontal = 0.dp)
    }

    val colors = LocalColors.current

    Column(
        modifier = Modifier.background(colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(itemHeight),
            contentPadding = contentPadding,
            pageSize = PageSize.Fixed(itemWidth),
            pageContent = { page ->
                DealImageSliderPage(images)(this, page)
            }
        )
        // The dots take the page count and current page from the shared state, so they update as
        // the pager settles.
        SliderNavDots(pagerState.pageCount, pagerState.currentPage)
    }
}
