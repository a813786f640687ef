/*
 * Sends an update request with the current subscriptions wrapped in an ApiState. It then stores
 * the single response both as the new subscriptions and as updateSubscriptionResponse, in one
 * atomic state update.
 */
package app.loading

import app.util3.AppHelpers
import kotlinx.coroutines.flow.update
import state.ApiState
import subscriptions.model.SubscriptionsResponse
import subscriptions.model.UpdateSubscriptionRequest

class UpdateCategoriesJob(
    private val request: UpdateSubscriptionRequest,
    private val current: SubscriptionsResponse,
    private val store: CartController
) {

    suspend fun run() {

        val state = store.state

        val response =
            AppHelpers.loadRemoteUpdateSubscription(
                request,
                ApiState(current)
            )

        state.update {
            it.copy(
                subscriptions = response,
                updateSubscriptionResponse = response
            )
        }
    }
}
