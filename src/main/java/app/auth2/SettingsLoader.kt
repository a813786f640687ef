/*
 * Sends the given FeedbackRequest remotely and stores the response, successful or not, as the view
 * model's feedbackResponse.
 */
package app.auth2

import app.common.CommonUtils
import app.profile.model.FeedbackRequest
import kotlinx.coroutines.flow.update

class SettingsLoader(
    private val settings: FeedbackRequest,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val response = CommonUtils.loadRemoteFeedback2(settings)
        viewModel.state.update { current ->
            current.copy(feedbackResponse = response)
        }
    }
}
