/*
 * Sends an update request along with the current request state. It then sets subscriptions back to
 * that same current state and records the response in updateCategoriesResponse, so the returned
 * data never replaces the subscriptions.
 */
package app.loading

import app.util3.AppHelpers
import kotlinx.coroutines.flow.update
import state.RequestState
import subscriptions.model.UpdateSubscriptionRequest

class UpdateSubscriptionJob(
    private val request: UpdateSubscriptionRequest,
    private val current: RequestState,
    private val store: CartController
) {

    suspend fun run() {

        val state = store.state

        val response =
            AppHelpers.loadRemoteUpdateSubscription(request, current)

        state.update {
            it.copy(
                subscriptions = current,
                updateCategoriesResponse = response
            )
        }
    }
}
