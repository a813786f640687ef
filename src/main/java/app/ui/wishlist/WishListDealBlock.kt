/*
 * Draws one wish-list deal as a shadowed white card: a banner image with a close button over its
 * top-right corner, then a row with the short title and its prices. Tapping the card opens a route
 * chosen from the deal's special-offer flag and date, while tapping the close icon passes the deal
 * to the caller's onRemove instead. The route comes from the RouteNavigator held in the
 * NavigatorLocal composition local, so a navigator must be provided above this composable.
 */
package app.ui.wishlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.deal.block.DealBlockMeta
import app.deal.block.DealDimens
import app.deal.block.EventType
import app.nav.ContentScaleHolder
import app.nav.NavigatorLocal
import app.nav.RouteNavigator
import app.nav.RoutePoint
import app.wishlist.WishListBlockItem
import app.common.CommonUtils
import app.image.AsyncImageHelper
import java.time.LocalDateTime

@Composable
fun WishListDealBlock(deal: WishListBlockItem, onRemove: (WishListBlockItem) -> Unit) {
    val navigator: RouteNavigator = NavigatorLocal.current

    // Keyed on deal.image, so the full address, a fixed base prefix plus the image value, is
    // rebuilt only when the image value changes, not on every recomposition.
    val imageUrl = remember(deal.image) { "https://images.deals.example/i/v5_" + deal.image }
    Column(
        modifier = Modifier
            .padding(
                horizontal = DealDimens.horizontalPadding,
                vertical = DealDimens.verticalPadding,
            )
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(DealDimens.cornerRadius),
            )
            .background(Color.White)
            .clickable {
                // Special offers always open the deal info screen, whatever their date.
                if (deal.isSpecialOffer) {
                    navigator.react(RoutePoint.DealInfo(deal))
                } else {
                    // A null dealDate makes the comparison null, which is not true, so an undated
                    // deal falls to the else branch just like a future one.
                    if (deal.dealDate?.isBefore(LocalDateTime.now()) == true) {
                        // A deal whose date has already passed goes to date selection, with block
                        // metadata built from false, the sale event type and the event id widened
                        // to Long.
                        navigator.react(
                            RoutePoint.DateSelection(
                                item = deal,
                                dealBlockMeta = DealBlockMeta(
                                    false,
                                    EventType.SALE_EVENT,
                                    deal.eventId.toLong(),
                                )
                            )
                        )
                    } else {
                        // Deals dated now or later, or not dated at all, open the event time
                        // screen with true as its flag.
                        navigator.react(
                            RoutePoint.EventTime(true, deal)
                        )
                    }
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Box(contentAlignment = Alignment.TopStart) {
            // The image fills the card width, and its height is the width divided by 1.75, so a
            // 350dp card gets a 200dp banner; the default image painter is passed for when the
            // load has no result.
            AsyncImageHelper.load(
                imageUrl,
                deal.shortTitle,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.75f),
                painterResource(R.drawable.default_image_svgc),
                ContentScaleHolder.scale
            )
            // Drawn after the image inside the same Box, so it sits on top of it at the top-end
            // corner; only its bottom-start corner is rounded, matching the card's corner radius.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(
                        color = Color(0x802A363F),
                        shape = RoundedCornerShape(bottomStart = DealDimens.cornerRadius)
                    )
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painterResource(R.drawable.ic_close),
                    "close",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            // This click handler is nested inside the card's, so a tap on the icon
                            // removes the deal and does not also navigate.
                            onRemove(deal)
                        },
                    tint = Color.White
                )
            }
        }

        Row(
            modifier = Modifier.padding(
                start = 10.dp,
                top = 5.dp,
                end = 10.dp,
                bottom = 10.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With weights 5 and 2 the title takes five sevenths of the row's width after padding,
            // for example 250dp of 350dp, and is cut with an ellipsis after two lines.
            Text(
                text = deal.shortTitle,
                modifier = Modifier.weight(5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Column(
                modifier = Modifier.weight(2f),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = CommonUtils.formatCurrency(deal.amount),
                    color = DealDimens.amountColor,
                    fontSize = DealDimens.amountFontSize
                )
                // A special offer shows a fixed label where other deals show their struck-through
                // actualPrice, both in the offer font size.
                if (deal.isSpecialOffer) {
                    Text(
                        text = "Special offer",
                        color = DealDimens.offerColor,
                        fontSize = DealDimens.offerFontSize
                    )
                } else {
                    Text(
                        text = CommonUtils.formatCurrency(deal.actualPrice),
                        color = DealDimens.priceColor,
                        fontSize = DealDimens.offerFontSize,
                        style = TextStyle(
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
            }
        }
    }
}
