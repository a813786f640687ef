package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale of the theme (provided through LocalShapes). a, b and c are the three steps of
 * the scale under the letters some callers read; the other names are the roles the screens use.
 */
data class Gaps(
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val large: Dp = 16.dp,
) {
    val a: Dp get() = small
    val b: Dp get() = medium
    val c: Dp get() = large

    val low: Dp get() = medium
    val normal: Dp get() = large
    val horizontal: Dp get() = large
    val vertical: Dp get() = medium
    val horizontalPadding: Dp get() = large
    val contentPadding: Dp get() = large
    val padding: Dp get() = large
    val horizontalGap: Dp get() = large
    val verticalGap: Dp get() = medium
    val itemPadding: Dp get() = medium
    val itemSpacing: Dp get() = medium
    val textPadding: Dp get() = medium
    val gapSmall: Dp get() = small
    val gapMedium: Dp get() = medium
}
