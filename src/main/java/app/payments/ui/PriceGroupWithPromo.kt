/*
 * Draws the price summary for checkout: a total price block, a discount card when the discount
 * request has succeeded, then credits and payment due blocks. The card shows the code, its expiry
 * date from the response data, a close icon that calls onDiscountClose, and the converted discount
 * amount. Whether the conversion amount is above zero picks the card's gradient and the colour of
 * its optional message, so one value drives both looks.
 */
package app.payments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.util3.AppHelpers
import app.util2.formatDate
import payments.model.DiscountConversionResult
import payments.model.DiscountResponse
import state.RequestState

@Composable
fun PriceGroupWithPromo(
    discountCode: String,
    onDiscountClose: () -> Unit,
    discountResponse: RequestState,
    totalPrice: Double,
    credits: Double,
    paymentDue: Double,
    discountConversionResult: DiscountConversionResult
) {
    LabeledPriceBlock(totalPrice, "Total Price")

    val discountAppliedBackground =
        Brush.verticalGradient(
            listOf(
                Color(0xFFFFFFFF),
                Color(0xFFF0F8EB),
            )
        )

    val discountFailedBackground =
        Brush.verticalGradient(
            listOf(
                Color(0xFFFFFFFF),
                Color(0xFFFFF4ED),
            )
        )

    val validTextColor = AppHelpers.getColors().success

    val invalidTextColor = AppHelpers.getColors().error

    // Requires discountResponse.data to be a non-null DiscountResponse on every call, whether or
    // not the request succeeded, because it is unwrapped and cast before the success check.
    val data: DiscountResponse = discountResponse.data!! as DiscountResponse

    // Without a successful response no card is drawn, and only the three price blocks appear.
    if (discountResponse.isSuccess()) {
        // A null amount counts as 0.0, so amount 5.0 gives the applied gradient and success
        // colour, while 0.0 or null gives the failed gradient and error colour.
        val isValidDiscount = (discountConversionResult.amount ?: 0.0) > 0.0

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        if (isValidDiscount) discountAppliedBackground else discountFailedBackground
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weights 3 and 1 split the row so the text column takes three quarters of the
                // width and the close and amount column takes the last quarter.
                Column(
                    modifier =
                        Modifier
                            .weight(3f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Discount Code",
                        color = AppHelpers.getColors().textPrimary,
                        fontSize = 12.sp
                    )
                    Text(
                        text = discountCode,
                        color = AppHelpers.getColors().textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier =
                            Modifier
                                .padding(
                                    top = 10.dp
                                )
                    )
                    // The expiry comes from the response data, not from discountConversionResult,
                    // so both objects feed the same card.
                    val d = data.expiryDate.formatDate()
                    Text(
                        text = "Expires $d",
                        color = AppHelpers.getColors().textSecondary,
                        fontSize = 13.sp
                    )
                }
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(end = 10.dp, bottom = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Tapping the close icon only calls onDiscountClose; removing the discount is
                    // left to the caller. The empty contentDescription gives the icon no spoken
                    // label.
                    Image(
                        painter = painterResource(R.drawable.ic_close_account),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .width(20.dp)
                                .height(20.dp)
                                .align(Alignment.End)
                                .clickable {
                                    onDiscountClose(

                                    )
                                }
                    )
                    // The amount goes through a string template with no currency formatting, so
                    // 12.5 is shown as 12.5, right-aligned in a 100 dp box.
                    Text(
                        text = "${discountConversionResult.amount}",
                        color = AppHelpers.getColors().textPrimary,
                        fontSize = 24.sp,
                        modifier =
                            Modifier
                                .align(Alignment.End)
                                .width(100.dp),
                        textAlign = TextAlign.Right
                    )
                }
            }
            // True only for a non-null, non-empty message: null gives false and "" gives false, so
            // neither the divider nor the message row is drawn.
            val useDivider : Boolean =
                if(discountConversionResult.message?.isNotEmpty() == true){
                    true
                }else{
                    false
                }
            if((useDivider)) {
                // The divider is a 1 dp line across 90 percent of the card's width, centred and 10
                // dp below the code row.
                Spacer(
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp)
                            .fillMaxWidth(0.9f)
                            .height(1.dp)
                            .background(
                                Color(0x0B000000)
                            )
                )
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 10.dp, bottom = 15.dp
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The fallback only satisfies the nullable type, because useDivider has
                    // already required a non-empty message.
                    val message = discountConversionResult.message ?: ""
                    // Reuses isValidDiscount, so the message colour always matches the card's
                    // background choice.
                    val valueToUse =  if ((isValidDiscount)) validTextColor else invalidTextColor
                    Text(
                        text = message,
                        color = valueToUse,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }


        }
    }
    // Credits and payment due are drawn after the card whatever the discount outcome; only the
    // PAYMENT DUE block passes the extra true flag.
    LabeledPriceBlock(credits, "Your Credits")
    LabeledPriceBlock(paymentDue, "PAYMENT DUE", true)
}
