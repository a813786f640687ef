package app.actions

import androidx.compose.runtime.MutableState
import app.loading.CartController
import app.nav.RouteNavigator
import subscriptions.model.SubscriptionsResponse

/**
 * "Yes, I want to update" of the subscription route (kind 5): saves the edited subscription,
 * closes the dialog and leaves the screen.
 */
class UpdateConfirmAction(
    private val cartController: CartController,
    private val navigator: RouteNavigator,
    private val subscription: MutableState<SubscriptionsResponse?>,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                subscription.value?.let { cartController.saveSubscription(it) }
                showDialog.value = false
                navigator.navigateBack()
            }
            else -> throw IllegalStateException("UpdateConfirmAction kind $kind")
        }
    }
}
