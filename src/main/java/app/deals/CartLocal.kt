package app.deals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's DealRepository (deal list and opened deal), provided by the main screen. */
object CartLocal {
    @JvmField
    val local: ProvidableCompositionLocal<DealRepository> =
        staticCompositionLocalOf { error("No DealRepository provided") }

    @JvmField val LocalDealRepository = local

    val current: DealRepository
        @Composable get() = local.current
}
