package app.ui.components

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Colours and sizes of the bubble page and the notification bubble. */
object BubbleDefaults {
    val warningGradient = listOf(Color(0xFFFD5E00), Color(0xFFFF9C00))
    val defaultGradient = listOf(Color(0xFF429321), Color(0xFFB4EC51))
    val textColor = Color(0xFFF7F7F7)

    val accentWidth = 120.dp
    val accentHeight = 6.dp
    val accentShape: Shape = RoundedCornerShape(bottomStart = 3.dp, bottomEnd = 3.dp)

    val sidePadding = 16f
    val arrowHeight = 10f
    val bubbleWidth = 280

    /** A downward triangle centred under the bubble. */
    val arrowShape: Shape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width / 2f, size.height)
        close()
    }
}
