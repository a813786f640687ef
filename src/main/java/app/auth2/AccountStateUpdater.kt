/*
 * Fetches the remote profile for an email and stores it as the view model's profileRequest.
 */
package app.auth2

import app.email.AppUtils
import kotlinx.coroutines.flow.update

class AccountStateUpdater(
    private val email: String,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val result = AppUtils.loadRemoteProfile2(email)
        // On failure the state is left unchanged.
        if (result.isSuccess()) {
            viewModel.state.update { current ->
                current.copy(
                    profileRequest = result
                )
            }
        }
    }
}
