package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Colour of a text field's placeholder (hint) text: the theme's neutral500. */
val ParameterColors: Color
    @Composable @ReadOnlyComposable get() = LocalColors.current.neutral500
