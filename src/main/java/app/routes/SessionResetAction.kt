package app.routes

import app.auth2.AuthViewModel

/**
 * Wraps AuthViewModel.reset as a suspend action that can be invoked directly.
 */
internal class SessionResetAction(private val accountStore: AuthViewModel) {
    suspend operator fun invoke() { accountStore.reset() }
}
