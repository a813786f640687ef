/*
 * Draws one page of a pager's image carousel. The page index picks a file name from images, which
 * is appended to a fixed URL prefix. The image is loaded asynchronously, clipped to the shared
 * corner radius, and a bundled drawable is shown as a fallback.
 */
package app.dealdetail.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.image.AsyncImageHelper
import app.nav.ContentScaleHolder

class DealImageSliderPage(
    private val images: List<String>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // page must be within the bounds of images; an index past the end throws
        // IndexOutOfBoundsException.
        val imageUrl: String = "https://images.example/i/v5_" + images[page]
        val defaultScale: ContentScale = ContentScaleHolder.imageContentScale
        val shapeDimens: Dp = ContentScaleHolder.imageCornerRadius

        AsyncImageHelper.load(
            contentDescription = "",
            modifier = Modifier.aspectRatio(1.75f).padding(start = 5.dp, end = 5.dp).clip(RoundedCornerShape(shapeDimens)),
            imageUrl = imageUrl,
            fallbackDrawable = painterResource(R.drawable.movie_default_poster),
            contentScale = defaultScale
        )
    }
}
