/*
 * Supplies theme objects to Compose through static composition locals. AppTheme picks the dark or
 * light palette from SelectCallback according to darkTheme, which defaults to the system setting.
 * It then provides that palette, along with new instances of the other four objects, to everything
 * in content.
 */
@file:JvmName("ThemeKt")

package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import unnamed.Gaps
import unnamed.Shapes
import unnamed.Typography

/**
 * These are static locals, so providing a different value recomposes the whole content below
 * rather than only its readers. Code with no AppTheme above it gets the light palette.
 */
val LocalColors = staticCompositionLocalOf<ColorPalette> { SelectCallback.lightColors }
val LocalTypography = staticCompositionLocalOf { Typography() }
val LocalShapes = staticCompositionLocalOf { Gaps() }
val LocalDimensions = staticCompositionLocalOf { Shapes() }
val LocalElevations = staticCompositionLocalOf { InputFieldColors() }

/** The palette local under the name Java callers read. */
@JvmField
val localColors = LocalColors

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) SelectCallback.darkColors else SelectCallback.lightColors

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides Typography(),
        LocalShapes provides Gaps(),
        LocalDimensions provides Shapes(),
        LocalElevations provides InputFieldColors(),
        content = content
    )
}
