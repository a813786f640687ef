/*
 * Draws one deal as a tappable card: an image whose URL comes from the deal's image field, then a
 * row with the short title beside a price column. Tapping anywhere on the card opens the deal's
 * route through the navigator from the composition local. The second price line shows either a
 * special-offer label or the crossed-out actual price, never both.
 */
package app.deal.block

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import app.common.CommonUtils
import app.deallist.model.DealListItem
import app.nav.ContentScaleHolder
import app.nav.LocalNavigator
import app.theme.LocalColors
import image.AsyncImageHelper

@Composable
fun DealBlockLarge(deal: DealListItem) {
    val navigator = LocalNavigator.current
    // The URL string is remembered by image field, so it is rebuilt only when `deal.image` changes
    // across recompositions.
    val imageUrl = remember(deal.image) {
        "https://images.deals.example/i/v5_${deal.image}"
    }
    // Padding comes first in the chain, so the shadow, white background and click area all sit
    // inside the outer spacing.
    val cardModifier = Modifier
        .padding(horizontal = DealDimens.horizontalPadding, vertical = DealDimens.verticalPadding)
        .shadow(
            elevation = 4.dp,
            shape = RoundedCornerShape(DealDimens.cornerRadius),
            spotColor = LocalColors.current.borderPrimary
        )
        .background(Color.White)
        .clickable {
            // This builds the same route as in ActionLambda: dealKey "abc" navigates to
            // "deal/abc".
            navigator.onScreenChange(
                "deal/{dealKey}".replace("{dealKey}", deal.dealKey)
            )
        }
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image fills the card width and its height follows the 1.75 aspect ratio, so 350dp of
        // width gives 200dp of height. Crop scaling fills that box even when the source has a
        // different ratio.
        AsyncImageHelper(
            model = imageUrl,
            contentDescription = deal.shortTitle,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.75f),
            // drawable shown while the image loads
            placeholder = painterResource(2131165453),
            contentScale = ContentScaleHolder.crop
        )
        Row(
            modifier = Modifier.padding(
                start = 10.dp,
                top = 5.dp,
                end = 10.dp,
                bottom = 10.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 5 to 2 weights split the row's width after padding. Of 330dp, the title gets
            // about 236dp and the price column about 94dp.
            Text(text = deal.shortTitle, modifier = Modifier.weight(5f))
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // `align(Alignment.End)` overrides the column's centered alignment, so each price
                // line is right-aligned in its column.
                Text(
                    text = CommonUtils.formatCurrency(deal.amount),
                    modifier = Modifier.align(Alignment.End),
                    color = DealDimens.priceColor,
                    fontSize = DealDimens.priceFontSize
                )
                // For a special offer the label takes the place of the crossed-out price, so
                // exactly one line appears below the amount.
                if (deal.isSpecialOffer) {
                    Text(
                        text = "Special offer",
                        modifier = Modifier.align(Alignment.End),
                        fontSize = DealDimens.smallFontSize,
                        color = DealDimens.specialOfferColor
                    )
                } else {
                    // `actualPrice` is drawn with a strike-through in the old-price color to show
                    // it as the price before discount.
                    Text(
                        text = CommonUtils.formatCurrency(deal.actualPrice),
                        modifier = Modifier.align(Alignment.End),
                        fontSize = DealDimens.smallFontSize,
                        color = DealDimens.oldPriceColor,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
        }
    }
}
