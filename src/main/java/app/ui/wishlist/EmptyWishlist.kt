/*
 * Shows the placeholder for an empty wish list: a browse illustration across the top, a centred
 * column of message text ending in the add-to-wish icon, and a further image near the bottom. All
 * three children share one Box, so they overlap rather than stack, and each is placed by its own
 * align call instead of the Box's TopStart default. Colours, typography and horizontal gaps are
 * read from the AppHelpers getters each time this composes.
 */
package app.ui.wishlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.util3.AppHelpers

@Composable
fun EmptyWishlist() {
    // The Box fills the space it is given, so BottomCenter below means the bottom of that whole
    // area. The 20.dp top padding shifts every child down.
    Box(
        Modifier
            .fillMaxSize()
            .padding(top = 20.dp), contentAlignment = Alignment.TopStart
    ) {
        // This is drawn first, so the text column paints over it. fillMaxWidth with Fit scales the
        // image to the available width.
        Image(
            painterResource(R.drawable.ic_browse),
            null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
        )

        // This 25.dp top padding adds to the Box's 20.dp, so the first line starts 45.dp below the
        // Box's top edge.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 25.dp)
                .padding(horizontal = AppHelpers.getGaps().c),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Your wish list is empty.",
                fontSize = 18.sp,
                color = AppHelpers.getColors().neutral700,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The instruction is split into three Text calls, so its line breaks are fixed rather
            // than left to wrapping. Each call copies the same base style with 18.sp and
            // neutral500.
            Text(
                "To add deals to wish list",
                style = AppHelpers.getTypography().o.copy(fontSize = 18.sp, color = AppHelpers.getColors().neutral500),
                textAlign = TextAlign.Center
            )
            Text(
                "go to feed, select desired product",
                style = AppHelpers.getTypography().o.copy(fontSize = 18.sp, color = AppHelpers.getColors().neutral500),
                textAlign = TextAlign.Center
            )
            Text(
                "and click",
                style = AppHelpers.getTypography().o.copy(fontSize = 18.sp, color = AppHelpers.getColors().neutral500),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The icon completes the sentence ending "and click", shown at a fixed 35.dp.
            Image(
                painterResource(R.drawable.ic_addto_wish),
                null,
                modifier = Modifier.size(35.dp)
            )
        }

        // This is drawn last, so it paints over the other children wherever they overlap. The
        // negative offset lifts it 30.dp above the bottom edge.
        Image(
            painterResource(R.drawable.ic_design3_wish), null, contentScale = ContentScale.Fit,
            modifier = Modifier
                .offset(y = (-30).dp)
                .align(Alignment.BottomCenter)
        )
    }
}
