/*
 * Renders a deal's price and availability block with Jetpack Compose. An available deal gets a
 * band framed by 3 dp bars. Inside are a price row and a status row. The price row shows either
 * the old price, current price and percentage saved, or the current price beside a Special Offer
 * label. The status row shows a timer icon, DealTimer and sold count while time remains, or else a
 * SOLD OUT or EXPIRED notice. An unavailable deal gets only a thin bar and a NOT AVAILABLE notice.
 */
@file:JvmName("DealExtraDetailsKt")
package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.common.CommonUtils
import app.deal2.DealItem
import app.deal2.DealPrice
import app.theme.LocalColors
import app.util3.AppHelpers

@Composable
fun DealExtraDetails(dealItem: DealItem, dealPrice: DealPrice, onExpireTime: () -> Unit) {
    // Remembered across recompositions and set to true only by the callback handed to DealTimer.
    // Once true, the next recomposition takes the notice branch of the status row even if tleft is
    // still positive.
    val expired = remember { mutableStateOf(false) }
    // Despite its name, this is the shared 5 dp spacing for the price row's top padding, the
    // divider and status row vertical padding, the timer icon's end gap and the bottom bar's top
    // padding.
    val imgWidth = 5.dp
    val verticalDividerHeight = 35.dp
    // The expiry and sold-out checks only run inside this branch; an unavailable deal skips them
    // and onExpireTime is never invoked for it.
    if (dealItem.isAvailable) {
        val colors = AppHelpers.getColors()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(colors.backgroundPrimary)
            )
            // Column weights split the row width. Without a special offer, the Was, price and You
            // Save columns each take weight 1, so they get equal thirds. With a special offer, the
            // price takes 1 and the label takes 2, so the price still gets a third. The 1 dp
            // divider columns sit outside the weighting.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = imgWidth),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!dealPrice.isSpecialOffer) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Was",
                            color = colors.neutral400,
                            fontSize = 12.sp,
                            style = AppHelpers.getTypography().caption
                        )
                        Text(
                            text = CommonUtils.formatCurrency(dealPrice.actualPrice),
                            color = colors.neutral400,
                            fontSize = 18.sp,
                            style = AppHelpers.getTypography().caption
                        )
                    }
                    // A 1 dp wide, 35 dp tall filled Column serving as a vertical separator; the
                    // same shape at 107 separates the price from whichever column follows.
                    Column(
                        modifier = Modifier
                            .width(1.dp)
                            .height(verticalDividerHeight)
                            .background(colors.backgroundPrimary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {}
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = CommonUtils.formatCurrency(dealPrice.amount),
                        color = colors.primary500,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(
                    modifier = Modifier
                        .width(1.dp)
                        .height(verticalDividerHeight)
                        .background(colors.backgroundPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {}
                // These two conditions are exact opposites, so exactly one of the Special Offer
                // column and the You Save column is composed.
                if (dealPrice.isSpecialOffer) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Special Offer",
                            color = colors.secondary500,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                if(!dealPrice.isSpecialOffer) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "You Save",
                            color = colors.neutral400,
                            fontSize = 12.sp,
                            style = AppHelpers.getTypography().caption
                        )
                        // Saved percentage, rounded, shown without a trailing ".0"
                        Text(
                            text = "${
                                java.lang.Math.rint((1.0 - dealPrice.amount / dealPrice.actualPrice) * 100)
                                    .toString().replace(".0", "")
                            }%",
                            color = colors.neutral400,
                            fontSize = 18.sp,
                            style = AppHelpers.getTypography().caption
                        )
                    }
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppHelpers.getGaps().medium, vertical = imgWidth),
                thickness = 1.dp,
                color = colors.backgroundPrimary
            )
            // The row is inset by twice the medium gap, so its content sits further in than the
            // divider above it, which uses one medium gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppHelpers.getGaps().medium * 2, vertical = imgWidth),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Current time in whole seconds since the epoch, so tleft is seconds remaining
                // when expiryTime uses the same unit. For example, expiryTime 1000 and ct 940 give
                // tleft 60.
                val ct = (System.currentTimeMillis() / 1000).toInt()
                val tleft = dealItem.expiryTime - ct
                // All three must hold for the timer. The flag must not yet be set by the timer
                // callback, the deal must not be sold out, and at least one second must remain.
                // Failing any one falls through to the notice branch.
                if (!expired.value && !dealItem.isSoldOut && tleft > 0) {
                    Image(
                        painter = painterResource(R.mipmap.icon_timer),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = imgWidth, bottom = 0.dp),
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(colors.primary500)
                    )
                    // The lambda is remembered so DealTimer receives the same instance on every
                    // recomposition instead of a new one each time.
                    val onTimerEnd = remember { { expired.value = true } }
                    DealTimer(tleft, onTimerEnd)
                    // A count of zero hides the label entirely. When shown, weight 3f lets the
                    // text fill the rest of the row, and TextAlign.End pushes it to the right
                    // edge.
                    if (dealItem.soldCount != 0) {
                        Text(
                            text = "Sold: " + AppHelpers.formatCount(dealItem.soldCount),
                            modifier = Modifier.weight(3f),
                            color = colors.neutral700,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }
                } else {
                    // SOLD OUT needs both the sold-out flag and a priceId above zero. A sold-out
                    // deal with priceId 0 or below, an expired flag, or tleft of 0 or less all
                    // reach the EXPIRED path.
                    if (dealItem.isSoldOut && dealPrice.priceId > 0) {
                        DealNotAvailable("SOLD OUT", dealItem.soldCount)
                    } else {
                        // Called before the EXPIRED notice is emitted, and again on each
                        // recomposition that reaches this branch, so the caller sees it possibly
                        // more than once.
                        onExpireTime()
                        DealNotAvailable("EXPIRED", dealItem.soldCount)
                    }
                }
            }
            // Closing 3 dp bar that mirrors the one at the top of the column, offset by the 5 dp
            // spacing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = imgWidth)
                    .height(3.dp)
                    .background(colors.backgroundPrimary)
            )
        }
    } else {
        // The unavailable layout reads its colour from LocalColors.current directly and draws a 2
        // dp bar rather than the 3 dp bars of the available layout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(2.dp)
                .background(LocalColors.current.backgroundPrimary)
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the SOLD OUT and EXPIRED calls, this one passes false as a third argument to
            // DealNotAvailable.
            DealNotAvailable("NOT AVAILABLE", dealItem.soldCount, false)
        }
    }
}
