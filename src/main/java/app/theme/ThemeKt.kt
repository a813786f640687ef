package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.util3.AppHelpers

/**
 * The factory supplies the value read when no AppTheme is above the caller. Because these locals
 * are static, providing a different value recomposes the whole subtree.
 */
val LocalColors = staticCompositionLocalOf(atd.lambdas.EmptyClickHandler(7))
val LocalTypography = staticCompositionLocalOf(atd.lambdas.EmptyClickHandler(8))
val LocalShapes = staticCompositionLocalOf(atd.lambdas.EmptyClickHandler(9))
val LocalDimensions = staticCompositionLocalOf(atd.lambdas.EmptyClickHandler(10))
val LocalElevations = staticCompositionLocalOf(atd.lambdas.EmptyClickHandler(11))

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Toggling darkTheme swaps the entire palette object, which recomposes all content under the
    // provider.
    val colors = if (darkTheme) SelectCallback.darkColors else SelectCallback.lightColors

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides AppHelpers.getTypography(),
        LocalShapes provides AppHelpers.getGaps(),
        LocalDimensions provides AppHelpers.getShapes(),
        LocalElevations provides AppHelpers.getInputField(),
        content = content
    )
}
