/*
 * Shows a centered "Cancellation and Returns" section: a title, then a row pairing a priority icon
 * with a bold two-line notice whose second line ends in a "Find out more" link. Colors, spacing
 * and typography all come from AppHelpers, and the navigator comes from the LocalNavigator
 * composition local. Tapping the link hands that navigator and the number 23 to NavigateAction.
 */
package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.homepage.NavigateAction
import app.nav.LocalNavigator
import app.util3.AppHelpers

@Composable
fun DealCancellation() {
    // Read at composition time from the composition local, so the value is whatever navigator the
    // surrounding composition supplies.
    val navigator = LocalNavigator.current
    val colors = AppHelpers.getColors()
    val gaps = AppHelpers.getGaps()
    val typography = AppHelpers.getTypography()
    // Spans the full width with 25 dp above and below and no side padding, and centers each child
    // horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Cancellation and Returns",
            color = colors.primary500,
            style = typography.titleStyle
        )

        // The inner row uses the shared gaps for its padding and centers the icon and the text
        // block as one group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = gaps.horizontal, vertical = gaps.vertical),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_priority_blue),
                contentDescription = "",
                modifier = Modifier.padding(end = 15.dp),
                contentScale = ContentScale.Inside
            )

            // Stacks the first notice line above a row, so "applies." and the link sit side by
            // side on the second line.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "day cancellation period ",
                    color = colors.neutral900,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "applies. ",
                        color = colors.neutral900,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )

                    // The click handler is remembered with navigator as its key, so recomposition
                    // reuses the same NavigateAction until the navigator changes.
                    Text(
                        text = "Find out more",
                        color = colors.secondary500,
                        modifier = Modifier.clickable(
                            onClick = remember(navigator) { NavigateAction(navigator, 23) }
                        )
                    )
                }
            }
        }
    }
}
