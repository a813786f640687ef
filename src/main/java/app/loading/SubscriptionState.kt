/*
 * Immutable snapshot of join, subscription and update request states, with a check on loaded
 * segment counts.
 */
package app.loading

import state.RequestState
import subscriptions.model.SubscriptionsResponse

data class SubscriptionState(
    val joinStatus: Int = 0,
    val subscriptions: RequestState = RequestState(),
    val joinResponse: RequestState = RequestState(),
    val updateSubscriptionResponse: RequestState = RequestState(),
    val updateCategoriesResponse: RequestState = RequestState()

){
    fun hasPositiveCount(): Boolean {
        // False when there is no subscriptions data or no segments. For example, segment counts 0
        // and 3 give true, and a non-Number value makes the cast throw.
        val data = subscriptions.data as SubscriptionsResponse? ?: return false
        val segments = data.segments ?: return false

        return segments.values.any { value ->
            (value as Number).toInt() > 0
        }
    }
}
