/*
 * Hands the ConfigStore to composables through one static composition local under several names;
 * reading it with no provider throws.
 */
package app.config2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's ConfigStore (campaign config), provided by the main screen. */
object ConfigStoreLocal {
    /**
     * Static: a new provided store recomposes the whole provided subtree.
     */
    @JvmField
    val local: ProvidableCompositionLocal<ConfigStore> =
        staticCompositionLocalOf { error("No ConfigStore provided") }

    @JvmField val LocalConfigStore = local

    val current: ConfigStore
        @Composable get() = local.current
}

val LocalConfigStore: ProvidableCompositionLocal<ConfigStore> get() = ConfigStoreLocal.local
