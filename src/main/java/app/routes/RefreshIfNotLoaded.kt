package app.routes

import app.auth2.AuthState
import app.auth2.AuthViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the profile (with no email) while it has not loaded successfully. */
internal class RefreshIfNotLoaded(
    private val state: AuthState,
    private val prompt: AuthViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshIfNotLoaded()

    fun refreshIfNotLoaded() {
        // Any profile state other than success, including loading or error, clears the email.
        if (!state.profileRequest.isSuccess()) {
            prompt.updateEmail("", false)
        }
    }
}

/** The orders route's start: loads the profile unless it is loading or already loaded. */
internal class LoadingFlagEffect(private val model: AuthViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.loadProfile(false)
}
