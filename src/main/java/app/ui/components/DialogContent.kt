/*
 * Lays out the dialog card as a white rounded column with two parts: a coloured header holding an
 * optional icon and the title, then a body column that renders the caller's content slot. The two
 * brushes are chosen from outside, so this function only decides which one applies. The centered
 * flag aligns the header, and the centerActions flag aligns the body.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DialogContent(
    status: MessageType,
    successBrush: Brush,
    warningBrush: Brush,
    centered: Boolean,
    centerActions: Boolean,
    icon: Painter?,
    title: String,
    content: @Composable () -> Unit
) {
    // Modifier order matters here: the 16dp padding is applied first, so the clip and the white
    // background start inside that inset, and the rounded 10dp corners shape the white card rather
    // than the outer margin.
    Column(
        modifier = Modifier.run {
            fillMaxWidth()
                .padding(16.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom padding comes before the background, so the gradient covers only the inner
        // area. A 10dp strip of the card's white shows between the header and the body.
        Column(
            modifier = Modifier.run {
                fillMaxWidth()
                    .defaultMinSize(minHeight = 80.dp)
                    .padding(bottom = 10.dp).background(brush = if (status == MessageType.SUCCESS) successBrush else warningBrush)
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
        ) {
            // With no icon the header holds only the title, and the 80dp minimum height with
            // centred arrangement keeps a short title vertically centred.
            if (icon != null) {
                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier.padding(top = 20.dp).width(25.dp).height(25.dp),

                    )
            }
            // The text alignment follows the same centered flag as the column, so a title that
            // wraps onto several lines lines up with the icon above it.
            Text(
                modifier = Modifier.padding(10.dp),
                text = title,
                color = Color.White,
                fontSize = 30.sp,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start
            )
        }
        // The content slot sits in its own full-width column, so centerActions aligns its direct
        // children without affecting the header.
        Column(
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (centerActions) Alignment.CenterHorizontally else Alignment.Start
        ) {
            content()
        }
    }
}
