/*
 * Click handler for the category picker whose behaviour is fixed by mode at construction. In mode
 * 0 the shared state holds the picked category ids. The handler resets the controller's update
 * response, and if the subscription load has finished without error it builds an update request
 * and launches UpdateSubscriptionJob on the IO dispatcher with a copy of the subscription carrying
 * the new categories. Otherwise it writes an error message into the update response. Other modes
 * treat the same state as a boolean flag.
 */
package app.subscriptions.ui

import app.loading.CartController
import app.loading.UpdateSubscriptionJob
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import subscriptions.model.SubscriptionsResponse
import state.ApiState

// Mode 0 sends the selected categories; any other mode clears the flag in [state] and calls onDismiss.
class CategorySelectionAction (
private val theViewModel: CartController, private val state: MutableState<Any?>, private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dataCategory = state.value as List<Int>
                // Resetting updateCategoriesResponse to a fresh ApiState happens before any
                // request is built, so a result from an earlier update is replaced whichever
                // branch follows.
                val viewState = theViewModel.mutableUiState
                viewState.update {
                    subscriptionState -> subscriptionState.copy(updateCategoriesResponse = ApiState())
                }
                val subscriptionResponse = theViewModel.uiState.value.subscriptions.data as SubscriptionsResponse?
                val subscriptionState = theViewModel.uiState
                var newSubscriptionRequest = false
                // A request is built only when the subscription load is finished and not in error;
                // newSubscriptionRequest records that this branch was taken.
                val request = if (subscriptionState.value.subscriptions.isFinished() && !subscriptionState.value.subscriptions.isError()) {
                    newSubscriptionRequest = true
                    // The picked category ids replace the subscription's categories.
                    val requestBody = subscriptionResponse?.copy(categories = dataCategory)
                    CartController.buildUpdateRequest(requestBody)
                } else {
                    null
                }
                if (newSubscriptionRequest) {
                // If no subscription data is loaded, the current subscriptions state is passed on
                // unchanged.
                val updatedSubscriptions = if (subscriptionState.value.subscriptions.data != null) {
                    val updatedData = (subscriptionState.value.subscriptions.data as SubscriptionsResponse).copy(categories = dataCategory)
                    ApiState(updatedData)
                } else {
                    subscriptionState.value.subscriptions
                }
                theViewModel.scope.launch(Dispatchers.IO) { UpdateSubscriptionJob(request!!, updatedSubscriptions, theViewModel).run() }

                }  else {
                    viewState.update { state ->
                        state.copy(updateCategoriesResponse = ApiState("Unable to find your subscription. Please try to re-login"))
                    }
                }
            }
            else -> {
                state.value = false
                theViewModel.onDismiss()
            }
        }
    }
}
