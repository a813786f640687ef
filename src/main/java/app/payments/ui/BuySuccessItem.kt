/*
 * Renders the confirmation screen shown after a payment as one grid item. It shows a centered
 * heading, two icon-and-text rows about the voucher email and the orders list, a Continue Shopping
 * button and, when subscribed is false, a tappable footer image. Both taps build a NavigateAction
 * from the injected navigator, so the navigation itself happens outside this code. Content is a
 * member extension of LazyGridItemScope, so it can only be called on an instance from inside a
 * lazy grid item scope.
 */
package app.payments.ui

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.homepage.NavigateAction
import app.nav.RouteNavigator
import app.ui.components.BorderButton
import app.util3.AppHelpers

/**
 * navigator is used only to build NavigateAction handlers. subscribed is a fixed constructor
 * value, so showing or hiding the footer afterwards needs a new instance.
 */
class BuySuccessItem(private val navigator: RouteNavigator, private val subscribed: Boolean) {
    @Composable
    fun LazyGridItemScope.Content() {
        // The palette is fetched once at the top of Content and reused by the background and by
        // every text color, so all parts of the item draw from the same value.
        val colors = AppHelpers.getColors()
        Column(
            modifier = Modifier
                .background(colors.backgroundInvert)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 50dp padding on each side narrows the area for the 32sp heading, and
            // TextAlign.Center centers each wrapped line within that narrower width.
            Text(
                text = "Your payment has been successfully processed",
                modifier = Modifier.fillMaxWidth().padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 0.dp),
                color = colors.primary500,
                fontSize = 32.sp,
                textAlign = TextAlign.Center
            )
            // The group is centered horizontally, but the 10dp start padding with no end padding
            // moves the center of the available area 5dp to the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 50.dp, end = 0.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The 20dp end padding sets the gap between the tick icon and its message; the
                // second row uses 10dp instead.
                Image(
                    painter = painterResource(id = R.drawable.tick_circle),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Inside
                )
                Text(
                    text = "You will shortly receive an email from us with your voucher. Please check your inbox.",
                    color = colors.neutral900,
                    fontSize = 16.sp
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.profile_dark),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Inside
                )
                Text(
                    text = "Your voucher will also be available shortly under your orders.",
                    color = colors.neutral900,
                    fontSize = 16.sp
                )
            }
            // The 52dp top padding and 33dp bottom padding set the button's spacing from the rows
            // above and from the optional footer below.
            BorderButton(
                "Continue Shopping", topPadding = 52.dp, bottomPadding = 33.dp,
                onClick = NavigateAction(navigator, 7)
            )
            // The footer is only shown to users who are not subscribed. Tapping it opens the
            // newsletter sign-up (source "Buy Success"), and Fit with full width scales the image to the column width
            // while keeping its aspect ratio.
            if (!subscribed) {
                Image(
                    painter = painterResource(id = R.drawable.app_footer),
                    contentDescription = "Subscribe to our newsletter",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = NavigateAction(navigator, 8)),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
