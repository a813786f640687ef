package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner and edge sizes of the theme (provided through LocalDimensions). */
data class Shapes(
    val cornerRadius: Dp = 8.dp,
    val horizontal: Dp = 16.dp,
)
