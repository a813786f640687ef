/*
 * Renders a horizontally paged carousel of campaign banners sized from the screen width, with
 * navigation dots beneath it. Both the pager and the dots read the PagerState supplied by the
 * caller, so a swipe updates the dots' current index. Each banner's image is loaded from a path
 * built from the banner's imageUrl, and tapping a banner runs an action created from that banner
 * and the current navigator.
 */
@file:JvmName("HomeTopSlider")
package app.homepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.gogroopie.m.android.R
import coil.request.ImageRequest
import app.deal.block.ActionLambda
import coil.compose.rememberImagePainter
import app.nav.ContentScaleHolder
import app.nav.NavigatorLocal
import app.remote.config.CampaignBanner
import app.ui.components.SliderNavDots

@Composable
@JvmName("renderTopSlider")
fun HomeTopSlider(
    items: List<CampaignBanner>,
    pagerState: PagerState
) {

    val navigator = NavigatorLocal.localNavigator.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Each page is 90% of the screen width; on a 400 dp screen, that is 360 dp.
    val sliderWidth = screenWidth * 0.9f
    val aspectRatio = 1.75f

    // With more than one banner, a side padding of 5% of the screen width (20 dp on a 400 dp
    // screen) lets neighbouring pages show at the edges; a single banner gets no padding.
    val imagePadding = (if (items.size > 1) screenWidth * .05f else 0.dp)

    // The pager height follows the banner aspect ratio, so a 360 dp slider is about 205.7 dp tall
    // (360 / 1.75).
    val tabHeight = sliderWidth / aspectRatio

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An index beyond items renders an empty page, because getOrNull returns null there.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(tabHeight),
            contentPadding = PaddingValues(horizontal = imagePadding),
            pageSize = PageSize.Fixed(sliderWidth)
        ) { index ->

            items.getOrNull(index)?.let { item ->

                Image(
                    painter = rememberImagePainter(
                        ImageRequest.Builder(LocalContext.current).apply {
                            data("https://static.example" + item.imageUrl)
                            // This drawable is shown in place of the banner if the image request
                            // fails.
                            error(R.drawable.loading_image)
                        }.build()
                    ),
                    contentDescription = "",
                    contentScale = ContentScaleHolder.contentScale,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio = aspectRatio)
                        .padding(start = 5.dp, end = 5.dp)
                        .clip(RoundedCornerShape(ContentScaleHolder.cornerRadius))
                        .clickable(
                          onClick = remember<() -> Unit>(item,navigator){
                            // The remember is keyed on item and navigator, so the click handler
                            // and its action are rebuilt only when either one changes.
                            val action = ActionLambda(
                              item,
                              navigator
                            );
                            { action() }
                          }
                        )
                )
            }
        }

        // The dot count comes from the pager state rather than from items, so the state's page
        // count must match the banner list for the dots to line up with the pages.
        SliderNavDots(
            pageCount = pagerState.pageCount,
            currentIndex = pagerState.currentPage
        )
    }
}
