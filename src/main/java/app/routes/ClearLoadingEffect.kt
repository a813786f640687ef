/*
 * Asks the auth view model to load the profile without forcing a reload.
 */
package app.routes

import app.auth2.AuthViewModel

suspend fun ClearLoadingEffect(authViewModel: AuthViewModel) {
    authViewModel.loadProfile(force = false)
}
