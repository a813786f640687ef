/*
 * Shows the PayPal payment tab. It contains a heading, a notice about the redirect, a tappable
 * PayPal button image and, while showProgress is true, a small centred spinner. Tapping the image
 * calls onPayNow. The caller supplies that action and decides when showProgress is set, so this
 * composable holds no state of its own.
 */
package app.payments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.deal2.DealItem
import app.util3.AppHelpers

@Composable
fun PaypalTabContent(
    showProgress: Boolean,
    dealItem: DealItem,
    onPayNow: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        Text(
            text = "Pay using your PayPal account",
            color = AppHelpers.getColors().heading,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
        )
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
            text = "You will be redirected to the PayPal system to complete the payment.",
            color = AppHelpers.getColors().textPrimary,
        )
        // The whole full-width image is the tap target. ContentScale.Fit keeps the drawable's
        // proportions within that width.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp)
                .clickable {
                    // Each tap calls onPayNow. Nothing here ignores taps while showProgress is
                    // true.
                    onPayNow()
                },
            painter = painterResource(id = R.drawable.paypal_button),
            contentDescription = "",
            contentScale = ContentScale.Fit,
        )
        // The spinner row is added only when showProgress is true, so the column grows to fit it
        // instead of reserving the space ahead of time.
        if (showProgress) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The spinner is 20dp wide, drawn in the text colour over a white track.
                CircularProgressIndicator(
                    modifier = Modifier.width(20.dp),
                    color = AppHelpers.getColors().textPrimary,
                    trackColor = Color.White,
                )
            }
        }
    }
}
