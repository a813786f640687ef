/*
 * Draws a horizontally centred row of small round page indicators, one per page, shading the dot
 * at currentIndex dark grey and every other dot light grey.
 */
@file:JvmName("SliderNavDots")
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@JvmName("render")
fun SliderNavDots(pageCount: Int, currentIndex: Int) {

    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A pageCount of 0 or less gives an empty range, so no dots are drawn; a currentIndex
        // outside 0 until pageCount leaves every dot light; for example, pageCount 3 and
        // currentIndex 1 darkens only the middle dot.
        for (i in 0..(pageCount - 1)) {
            // Each dot is 4dp square with 4dp of space on each side, and the 50 percent corner
            // radius clips it into a circle.
            Box(
                modifier = Modifier
                    .padding(4.dp, 0.dp)
                    .size(4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        color = if (currentIndex == i) Color.DarkGray else Color.LightGray
                    )
            )
        }
    }
}
