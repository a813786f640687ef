/*
 * Draws one tappable menu row: a full-width band of fixed height, with the label on the left and a
 * chevron icon on the right, colored from LocalColors. The whole band calls onClick. Callers set
 * only the gap above the row; it defaults to 1 dp and lies outside the row's background.
 */
package app.profile.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.theme.LocalColors

@Composable
fun StaticLinkItem(
    text: String,
    topPadding: Dp = 1.dp,
    onClick: () -> Unit
) {
    val colors = LocalColors.current

    // Modifier order matters: padding precedes height, background and clickable, so the top gap is
    // neither painted nor clickable, and the 65 dp applies only to the band below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding)
            .height(65.dp)
            .background(colors.backgroundInvert)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights split the row width 5:1, e.g. a 360 dp row gives the text 300 dp (including its
        // 10 dp side padding) and the icon 60 dp.
        Text(
            text = text,
            modifier = Modifier
                .weight(5f)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            color = colors.neutral900
        )

        // ContentScale.Inside keeps the icon at its own size unless it exceeds its slot, in which
        // case it is shrunk but never enlarged.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "arrow",
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Inside
        )
    }
}
