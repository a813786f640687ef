/*
 * Draws a compact deal card with the image on top, a three-line title, the current price, and
 * either a special-offer label or the struck-through original price. The modifier chain adds
 * spacing, a rounded shadow, a white background and a click handler. The handler reports the deal
 * to the caller, then opens its detail route through the navigator taken from the composition
 * local. The image URL is built from the deal's image name and kept with remember, so it is
 * rebuilt only when that name changes.
 */
package app.deal.block

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.CommonUtils
import app.deallist.model.DealListItem
import app.image.AsyncImageHelper
import app.nav.ContentScaleHolder
import app.nav.NavigatorLocal
import app.search.ComparisonFunction
import app.theme.LocalColors
import com.gogroopie.m.android.R

object DealBlockSmall {

    @Composable
    fun render(deal: DealListItem, modifier : Modifier = Modifier, onClick: (String, Any?) -> Unit = remember { { _, _ -> } }) {

        // Read during composition; the click lambda below captures this navigator.
        val navigator = NavigatorLocal.navigator.current

        val padding = 5.dp
        val imageUrl = "https://images.dealsite.example/i/v5_" + deal.image
        val imageKey = deal.image

        // Keyed on the image name: a new image rebuilds the URL, and any other recomposition
        // reuses it.
        val image = remember(imageKey) { imageUrl }

            // Order matters in this chain: the first padding sits outside the shadow and
            // background, and the 10dp bottom padding lies inside the white area. On click, the
            // caller gets the key and the parent id as text first, then the route deal/<key>
            // opens, the same order as case 0 of DealBlockLambda.
            val m = modifier
                .padding(horizontal = DealDimens.horizontalPadding, vertical = DealDimens.verticalPadding)

                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(DealDimens.cornerRadius),
                    spotColor = LocalColors.current.borderPrimary
                )

                .background(Color.White)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 10.dp
                )
                .clickable(
                    onClick = {
                        onClick(deal.dealKey, deal.parentRealId.toString())

                        val dealKey = deal.dealKey
                        val route = "deal/{dealKey}".replace("{dealKey}", dealKey)

                        navigator.onScreenChange(route)
                    }
                )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = m
        ) {
            // Height follows width at 1.75 to 1, so a 350dp-wide card gets a 200dp-tall image.
            val image_1 = Modifier.fillMaxWidth()
                .aspectRatio(1.75f)
            // The placeholder drawable shows while the image loads, and the short title serves as
            // the content description.
            AsyncImageHelper.show(
                image,
                deal.shortTitle,
                image_1,
                painterResource(R.drawable.image_placeholder),
                ContentScaleHolder.contentScale
            )

                // With minLines and maxLines both 3, every card gets the same title height, so
                // prices line up across cards; longer titles are clipped.
                Text(
                    text = deal.shortTitle,
                    modifier = Modifier.padding(start = padding, top = padding, end = padding),
                    overflow = TextOverflow.Clip,
                    maxLines = 3,
                    minLines = 3
                )
                Text(
                    text = CommonUtils.formatCurrency(deal.amount),
                    modifier = Modifier.padding(top = padding),
                    color = DealDimens.priceColor,
                    fontSize = DealDimens.priceFontSize
                )
                // Special offers show the label in place of the original price, so the
                // struck-through price appears only on regular deals.
                if (deal.isSpecialOffer) {
                    Text(
                        text = "Special offer",
                        color = DealDimens.specialOfferColor,
                        fontSize = DealDimens.smallFontSize
                    )
                } else {
                    Text(
                        text = CommonUtils.formatCurrency(deal.actualPrice),
                        color = DealDimens.oldPriceColor,
                        fontSize = DealDimens.smallFontSize,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                }

        }



    }
}
