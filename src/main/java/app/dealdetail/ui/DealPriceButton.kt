/*
 * Renders a full-width tappable row with a title and a subtitle stacked on the left and a
 * right-angle icon on the right, and calls onClick when the row is tapped. The caller's margin and
 * a fixed vertical inset sit outside the colored background, and all colors come from
 * AppHelpers.getColors().
 */
package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.util3.AppHelpers

@Composable
fun DealPriceButton(
    title: String,
    subtitle: String,
    margin: Dp,
    onClick: () -> Unit,
) {
    // Padding is applied before background and clickable, so the margin area is neither painted
    // nor tappable; moving padding after them would extend both to the outer edge.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = margin, vertical = 10.dp)
                .background(AppHelpers.getColors().backgroundPrimary)
                .clickable(
                    enabled = true,
                    onClick = onClick,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weights 5 and 1 split the row's width, so the text column gets five sixths of it and the
        // icon one sixth.
        Column(
            modifier =
                Modifier
                    .weight(5f)
                    .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                title,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                color = AppHelpers.getColors().secondary500,
            )
            Text(
                subtitle,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                color = AppHelpers.getColors().neutral700,
            )
        }
        // ContentScale.Inside shrinks the icon only if it overflows its sixth and never enlarges
        // it; the tint matches the title color.
        Image(
            painter = painterResource(R.drawable.icon_angle_right_regular),
            contentDescription = "",
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(AppHelpers.getColors().secondary500),
        )
    }
}
