/*
 * Renders one credit as a card: a type heading above a two-column grid of value and start date on
 * the left, spent and expiry date on the right. Before layout it compares `item.expiryDate` with
 * the current time in seconds to choose three colours. Expired credits are muted throughout.
 * Active credits get dark text. An expiry date falling within the next thirty days is drawn in the
 * error colour.
 */
package profile.credits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.CommonUtils
import app.profile.model.CreditListItem
import app.util2.formatDate
import app.util3.AppHelpers

/**
 * @param item app.profile.model.CreditListItem
 */
@Composable
fun CreditItemTable(
    item: CreditListItem
) {
    // Defaults are for an expired credit; the branch below changes one of `textColor` or
    // `headerColor`, depending on expiry.
    val colors = AppHelpers.getColors()
    val gaps = AppHelpers.getGaps()
    var textColor = colors.neutral400
    var headerColor = colors.neutral500
    val activeColor = colors.neutral900
    val expiredColor = colors.error500

    // Milliseconds are divided by 1000, so `expiryDate` is compared as epoch seconds; a
    // millisecond expiry value would never count as expired.
    val currentTS = System.currentTimeMillis() / (1000)
    // When expired, headers take the same neutral400 as the values, so the whole card is uniformly
    // muted. Otherwise values become neutral900 while headers stay neutral500.
    if (item.expiryDate < currentTS) {
        // expired
        headerColor = textColor
    } else { // not expired
        textColor = activeColor
    }
    // The expiry date starts in the same colour as the other values and only turns to the error
    // colour inside the warning window.
    var expireDateColor = textColor
    // The window runs from one second after now through now plus 2,592,000 seconds (thirty days).
    // With expiry at now plus 86,400, the date turns red. At now plus forty days it stays
    // neutral900. At exactly now, the credit is neither expired nor warned.
    if (currentTS + 1 <= item.expiryDate &&
        item.expiryDate <= currentTS + (30 * 24 * 60 * 60)) {
        // expire in the next 30 days
        expireDateColor = expiredColor
    }

    // The first padding sits outside the background, leaving an unpainted 5dp gap above and below
    // each card. The second padding insets the content horizontally inside the painted area.
    Column(
        // vertical shift
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .background(colors.backgroundInvert)
            .padding(horizontal = gaps.contentPadding, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 5.dp),
            text = item.type,
            color = textColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )

        // Both child columns use weight 1f, so they split the row width equally and the labels
        // line up in two fixed halves.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // left column
            Column(
                // horizontal shift
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 5.dp),
                    text = "Value",
                    color = headerColor,
                    fontSize = 12.sp
                )
                // `formatCurrency` turns the raw value into display text; the left column then
                // repeats the label-and-value pair for the start date.
                Text(
                    text = CommonUtils.formatCurrency(item.value),
                    color = textColor,
                    fontSize = 18.sp
                )

                Text(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 5.dp),
                    text = "Start Date",
                    color = headerColor,
                    fontSize = 12.sp
                )
                Text(
                    text = item.startDate.formatDate(),
                    color = textColor,
                    fontSize = 18.sp
                )
            }

            // right column
            Column(
                // horizontal shift
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 5.dp),
                    text = "Spent",
                    color = headerColor,
                    fontSize = 12.sp
                )
                Text(
                    text = CommonUtils.formatCurrency(item.spent),
                    color = textColor,
                    fontSize = 18.sp
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 5.dp),
                    text = "Expire Date",
                    color = headerColor,
                    fontSize = 12.sp
                )
                // Only this value uses `expireDateColor`, so the thirty-day warning highlights the
                // date alone and not the whole card.
                Text(
                    text = item.expiryDate.formatDate(),
                    color = expireDateColor,
                    fontSize = 18.sp
                )
            }
        }
    }
}
