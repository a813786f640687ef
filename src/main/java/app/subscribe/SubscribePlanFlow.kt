/*
 * Acts on the join result from SubscriptionState only while isLoading is true, and an error fills
 * errorMessage and clears isLoading. On success, eventCode 1 sets isSubscribed and successMessage,
 * while other codes or null data do not; both paths call onJoined, but only the second routes to
 * "choose_categories".
 */
package app.subscribe

import androidx.compose.runtime.MutableState
import app.common.orDefault
import app.loading.CartController
import app.loading.SubscriptionState
import subscriptions.model.JoinResponse
import app.nav.RouteNavigator
import app.loading.LoadingOverlay

class SubscribePlanFlow(

    private val viewModel: SubscriptionState,
    private val navigator: CartController,
    private val navController: RouteNavigator,

    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showError: MutableState<Boolean>,

    private val isSubscribed: MutableState<Boolean>,
    private val successMessage: MutableState<String>

) {

    suspend fun run() {

        if (!isLoading.value) return

        val response = viewModel.joinResponse

        if (response.isError()) {

            errorMessage.value = response.error?.message.orDefault("Unable to update")
            LoadingOverlay.setFlags(false, false)
            setSubscribed(showError, true)
            isLoading.value = false
        }

        if (response.isSuccess()) {

            isLoading.value = false
            LoadingOverlay.setFlags(true, true)

            val data = response.data

            // With the nullable cast, null data gives a null eventCode, so it takes the navigation
            // branch, as eventCode 0 would.
            if ((data as JoinResponse?)?.eventCode == 1) {

                setSubscribed(showError,false)
                isSubscribed.value = true

                successMessage.value =
                    response.tag.orDefault("Successfully subscribed")

                navigator.onJoined()

                // Returning here keeps the user on the current screen instead of navigating.
                return
            }

            setSubscribed(showError,false)
            navigator.onJoined()

            navController.onScreenChange("choose_categories")
        }
    }
}
