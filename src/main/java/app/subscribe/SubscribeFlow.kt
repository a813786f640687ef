/*
 * Acts on the subscription-update result only while isLoading is true: an error fills errorMessage
 * and clears isLoading, while a success clears isLoading, notifies the CartController and routes
 * to "choose_categories".
 */
package app.subscribe

import androidx.compose.runtime.MutableState
import app.common.orDefault
import app.loading.CartController
import app.loading.SubscriptionState
import app.nav.RouteNavigator
import app.loading.LoadingOverlay

class SubscribeFlow(

    private val viewModel: SubscriptionState,
    private val navigator: CartController,
    private val navController: RouteNavigator,

    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showError: MutableState<Boolean>

) {

    suspend fun run() {

        // isLoading serves as the guard; a result that is neither error nor success leaves it
        // true, so a later run checks again.
        if (!isLoading.value) return

        val update = viewModel.updateSubscriptionResponse

        if (update.isError()) {

            errorMessage.value = update.error?.message.orDefault("Unable to update")
            LoadingOverlay.setFlags(false, false)
            setSubscribed(showError, true)

            isLoading.value = false
        }

        if (update.isSuccess()) {

            isLoading.value = false
            LoadingOverlay.setFlags(true, true)

            navigator.onUpdated()

            navController.onScreenChange("choose_categories")
        }
    }
}
