/*
 * Loads update version info and stores it as the view model's updateVersion, with no success
 * check.
 */
package app.auth2

import app.util3.AppHelpers
import kotlinx.coroutines.flow.update

class ProfileLoader(
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val info = AppHelpers.loadUpdateVersion2()
        viewModel.state.update { current ->
            current.copy(updateVersion = info)
        }
    }
}
