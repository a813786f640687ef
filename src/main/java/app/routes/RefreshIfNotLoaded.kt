package app.routes

import app.auth2.AuthState
import app.auth2.AuthViewModel

/** Clears the email while the profile has not loaded successfully. */
internal class RefreshIfNotLoaded(
    private val state: AuthState,
    private val prompt: AuthViewModel
) {
    fun refreshIfNotLoaded() {
        // Any profile state other than success, including loading or error, clears the email.
        if (!state.profileRequest.isSuccess()) {
            prompt.updateEmail("", false)
        }
    }
}
