/*
 * Exposes one static composition local for CartController under several aliases, so Compose code
 * reads the controller provided higher in the tree.
 */
package app.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's CartController (subscriptions and categories), provided by the main screen. */
object DealUseCasesLocal {
    /**
     * Reading it with no provider above throws, through the error default.
     */
    @JvmField
    val local: ProvidableCompositionLocal<CartController> =
        staticCompositionLocalOf { error("No CartController provided") }

    @JvmField val LocalCartController = local
    @JvmField val localDealUseCases = local
    @JvmField val cartController = local

    val current: CartController
        @Composable get() = local.current
}
