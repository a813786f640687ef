package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's SettingsStore (list sort settings and static pages), provided by the main screen. */
object LocalSettingsStore {
    @JvmField
    val local: ProvidableCompositionLocal<SettingsStore> =
        staticCompositionLocalOf { error("No SettingsStore provided") }

    val current: SettingsStore
        @Composable get() = local.current
}
