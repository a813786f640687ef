/*
 * Keeps one static composition local for the ThemeHolder, reachable as local, as themeRepository
 * or through the composable current getter; reading it without a provider throws.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ThemeHolder

/** The app's ThemeHolder (connectivity), provided by the main screen. */
object LocalTheme {
    @JvmField
    val local: ProvidableCompositionLocal<ThemeHolder> =
        staticCompositionLocalOf { error("No ThemeHolder provided") }

    @JvmField val themeRepository = local

    val current: ThemeHolder
        @Composable get() = local.current
}
