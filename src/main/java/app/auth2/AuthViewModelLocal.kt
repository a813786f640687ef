/*
 * Exposes the AuthViewModel held by ThemeLocals.LocalAppState, both as that composition local and
 * as its current value.
 */
package app.auth2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable

/** The app's [AuthViewModel], as provided to [ThemeLocals.LocalAppState]. */
val LocalAppState: ProvidableCompositionLocal<AuthViewModel> get() = ThemeLocals.LocalAppState

object AuthViewModelLocal {
    /**
     * A read-only composable getter, so it can be read only during composition.
     */
    val current: AuthViewModel
        @Composable @ReadOnlyComposable get() = ThemeLocals.LocalAppState.current
}
