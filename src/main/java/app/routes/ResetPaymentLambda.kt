/*
 * Clears the stored registration email, then reloads the profile off the main thread.
 */
package app.routes

import app.auth2.AuthViewModel
import app.auth2.ProfileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState

suspend fun resetPaymentLambda(
    authViewModel: AuthViewModel
) {
    authViewModel.state.update {
        it.copy(
            initialRegisterEmail = ""
        )
    }
    // The launch is not joined, so this function returns before the profile load finishes.
    authViewModel.coroutineScope.launch(Dispatchers.IO) {
        ProfileLoader(authViewModel).run()
    }
}
