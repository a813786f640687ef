/*
 * Shows a centred notice that a deal is unavailable: a large bold title in the error colour,
 * optionally followed by a "Happy customers" line with the count formatted by AppHelpers.
 */
package app.dealdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.util3.AppHelpers

@Composable
fun DealNotAvailable(
    title: String,
    count: Int,
    showCount: Boolean = true
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val colors = LocalColors.current
        // The Text wraps its content inside a centred column, so End alignment only changes how
        // the lines of a multi-line title line up.
        Text(
            text = title,
            color = colors.error500,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )
        // showCount defaults to true. When it is false, count is still required but is not shown.
        if (showCount) {
            Text(
                text = "Happy customers ${AppHelpers.formatCount(count)}",
                color = colors.neutral900,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
