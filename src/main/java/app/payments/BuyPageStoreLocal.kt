package app.payments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's CheckoutViewModel (the buy page), provided by the main screen. */
object BuyPageStoreLocal {
    @JvmField
    val local: ProvidableCompositionLocal<CheckoutViewModel> =
        staticCompositionLocalOf { error("No CheckoutViewModel provided") }

    @JvmField val LocalCheckoutViewModel = local

    val current: CheckoutViewModel
        @Composable get() = local.current
}
