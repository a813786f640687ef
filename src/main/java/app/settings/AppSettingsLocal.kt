package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's AppSettings (categories and list settings), provided by the main screen. */
object AppSettingsLocal {
    @JvmField
    val local: ProvidableCompositionLocal<AppSettings> =
        staticCompositionLocalOf { error("No AppSettings provided") }

    @JvmField val LocalAppSettings = local

    val current: AppSettings
        @Composable get() = local.current
}

val LocalAppSettings: ProvidableCompositionLocal<AppSettings> get() = AppSettingsLocal.local
