/*
 * Turns a join token into subscription state. When the join fails or has event code 1, it clears
 * subscriptions and keeps the join response. Otherwise it saves the joined email and id as
 * preferences, fetches their subscriptions, and publishes both results in one state update.
 */
package app.loading

import app.common.CommonUtils
import app.email.AppUtils
import app.util2.AppUtils3
import kotlinx.coroutines.flow.update
import state.RequestState
import subscriptions.model.JoinResponse

class LoadSubscriptionStateJob(
    private val token: String,
    private val store: CartController
) {

    suspend fun run() {

        val state = store.state

        val joinResponse = CommonUtils.loadRemoteJoin2(token)

        if (!joinResponse.isSuccess()) {

            state.update {
                it.copy(
                    subscriptions = RequestState(),
                    joinResponse = joinResponse
                )
            }

            return
        }

        // Throws ClassCastException if data holds another type; null passes through, and then
        // email and id below are saved and sent as empty strings.
        val join = joinResponse.data as JoinResponse?

        if (join != null && join.eventCode == 1) {
            state.update {
                it.copy(
                    subscriptions = RequestState(),
                    joinResponse = joinResponse
                )
            }

            return
        }

        var email = ""
        var id = ""
        if (join != null) {
            email = join.email
            id = join.mid
        }

        // Preferences are written before the fetch, so they are stored whatever the fetch returns.
        AppUtils3.putPreference(
            "subscriptionEmail",
            email
        )

        AppUtils3.putPreference(
            "subscriptionId",
            id
        )

        val subscriptions =
            AppUtils.loadRemoteSubscription2(email, id)

        state.update {
            it.copy(
                subscriptions = subscriptions,
                joinResponse = joinResponse
            )
        }
    }
}
