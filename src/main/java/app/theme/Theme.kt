package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import unnamed.Gaps
import unnamed.Typography

/** The current theme values, read from the locals AppTheme provides. */
object Theme {
    val colors: ColorPalette
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val gaps: Gaps
        @Composable @ReadOnlyComposable get() = LocalShapes.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}
