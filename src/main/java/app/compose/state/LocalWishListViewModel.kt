package app.compose.state

import androidx.compose.runtime.Composable

/**
 * The app's WishListViewModel as its Kotlin readers name it: the value the main screen provides
 * through [StateLocals.local].
 */
object LocalWishListViewModel {
    val current: WishListViewModel
        @Composable get() = StateLocals.local.current as WishListViewModel
}
