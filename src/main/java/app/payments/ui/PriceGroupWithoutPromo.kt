/*
 * Lays out one full-width row with a tappable underlined label on the left and three stacked
 * amounts on the right. Nothing is computed here: paymentDue is shown exactly as passed, not
 * derived from totalPrice and credits.
 */
package app.payments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

// Price summary with a link that opens the promo code entry
@Composable
fun PriceGroupWithoutPromo(
    onDiscountOpen: () -> Unit,
    totalPrice: Double,
    credits: Double,
    paymentDue: Double
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Because clickable comes after padding, only the text itself responds to taps, not its
        // 20dp start and 10dp top inset.
        Text(
            text = "Promo code",
            color = LocalColors.current.secondary500,
            fontSize = 14.sp,
            style = TextStyle(textDecoration = TextDecoration.Underline),
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp, top = 10.dp)
                .clickable { onDiscountOpen() } // Open the discount entry
        )
        // Weights 1f and 3f split the row width one quarter to the label and three quarters to the
        // prices; on a 400dp screen that is 100dp and 300dp.
        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The blocks stack top to bottom in call order: total, credits, then due.
            LabeledPriceBlock(totalPrice, "Total Price")
            LabeledPriceBlock(credits, "Your Credits")
            // Only the due amount is bold.
            LabeledPriceBlock(paymentDue, "PAYMENT DUE", bold = true)
        }
    }
}
