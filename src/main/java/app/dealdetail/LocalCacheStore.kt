package app.dealdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's DealDetailViewModel (the opened deal's page), provided by the main screen. */
object LocalCacheStore {
    @JvmField
    val local: ProvidableCompositionLocal<DealDetailViewModel> =
        staticCompositionLocalOf { error("No DealDetailViewModel provided") }

    @JvmField val LocalDealDetailViewModel = local

    val current: DealDetailViewModel
        @Composable get() = local.current
}
