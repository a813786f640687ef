/*
 * Fetches the remote subscriptions for the given email and subscription id, then replaces only the
 * subscriptions field of the shared store state with the result.
 */
package app.loading

import app.email.AppUtils
import kotlinx.coroutines.flow.update

class JoinSubscriptionJob(
    private val email: String,
    private val subscriptionId: String,
    private val store: CartController
) {

    suspend fun run() {

        val response =
            AppUtils.loadRemoteSubscription2(
                email,
                subscriptionId
            )

        store.state.update {
            it.copy(
                subscriptions = response
            )
        }
    }
}
