/*
 * Sends an updated profile to the server, stores the response as profileUpdateRequest, and on
 * success asks the view model to reload the profile.
 */
package app.auth2

import app.common.DataUtil
import app.profile.model.UserProfile
import kotlinx.coroutines.flow.update

class SubscriptionRefresher(
    private val subscriptionInput: UserProfile,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val response = DataUtil.updateRemoteProfile(subscriptionInput)
        viewModel.state.update { current ->
            current.copy(profileUpdateRequest = response)
        }
        if (response.isSuccess()) {
            viewModel.loadProfile(true)
        }
    }
}
