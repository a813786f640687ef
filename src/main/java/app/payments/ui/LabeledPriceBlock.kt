/*
 * Renders one fixed-height row that pairs a title with a currency-formatted amount. smallText
 * switches between two layouts. In the small layout the row is 30dp and the title is right-aligned
 * next to the amount. Otherwise the row is 57dp and the title sits at the left edge. bold sets the
 * weight of both texts, enlarges the title in the default layout and draws the amount in the
 * accent colour. Colours are read from AppHelpers.getColors() on every composition.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.CommonUtils
import app.util3.AppHelpers

@Composable
fun LabeledPriceBlock(
    amount: Double,
    title: String,
    bold: Boolean = false,
    smallText: Boolean = false,
) {
    // The row height is fixed, and both texts are centred vertically inside it by their
    // CenterStart or CenterEnd alignment.
    val height = if (smallText) {
        30.dp
    } else {
        57.dp
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        if (smallText) {
            // Small layout: the 120dp end padding keeps the right-aligned title clear of the 100dp
            // amount column at the right edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
                    .padding(end = 120.dp)
                    .width(150.dp),
                text = title,
                color = AppHelpers.getColors().textPrimary,
                fontSize = 18.sp,
                textAlign = TextAlign.Right,
                fontWeight = if (bold) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
            )
        } else {
            // Default layout: the title is inset 20dp from the left and grows from 16sp to 24sp
            // when bold, which matches the amount's size.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp),
                text = title,
                color = AppHelpers.getColors().textPrimary,
                fontSize = if (bold) {
                    24.sp
                } else {
                    16.sp
                },
                textAlign = TextAlign.Right,
                fontWeight = if (bold) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
            )
        }
        // The amount is always drawn at the right edge in a 100dp column with 10dp end padding.
        // Its text is whatever CommonUtils.formatCurrency returns for amount.
        Text(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(100.dp)
                .padding(end = 10.dp),
            text = CommonUtils.formatCurrency(amount),
            color = if (bold) {
                AppHelpers.getColors().accent
            } else {
                AppHelpers.getColors().textPrimary
            },
            fontSize = 24.sp,
            fontWeight = if (bold) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
            textAlign = TextAlign.Right,
        )
    }
}
