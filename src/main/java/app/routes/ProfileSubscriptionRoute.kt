/*
 * Shows the member's subscriptions screen. On entry it asks the cart controller to reload the
 * subscription, then reads the loaded response from the controller's UI state. It keeps two state
 * copies of that response: one as loaded, and one that the screen body edits. Both copies, and the
 * lambdas built on them, are remembered against the loaded response, so a new load resets them
 * all. Back navigation goes through an ActionLambda that is given both copies and the dialog flag.
 * The update dialog shows while that flag is set.
 */
package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.deeplink.ActionBarScaffolding
import app.loading.DealUseCasesLocal
import app.nav.NavigatorLocal
import app.search.ui.ActionLambda
import app.subscribe.StateUseCases
import app.ui.components.DialogComposables
import subscriptions.model.SubscriptionsResponse

/** Manage subscriptions (`subscriptions`): the loaded subscription in SubscriptionScreen. */
object ProfileSubscriptionRoute {
    /**
     * Loads the member's subscription; leaving with changed segments or break asks whether to
     * save them first.
     */
    @JvmStatic
    @Composable
    fun Content() {
        val cartController = DealUseCasesLocal.current
        val navigator = NavigatorLocal.current
        val state by cartController.uiState.collectAsState()
        // Keyed on the controller, so the reload runs once per controller and not on each
        // recomposition.
        LaunchedEffect(cartController) { cartController.loadSubscriptionState(StateUseCases.SubscriptionPayload.LOAD) }

        // The subscription as loaded, and the copy the screen edits; a new load resets both.
        val loaded = state.subscriptions.data as SubscriptionsResponse?
        val original = remember(loaded) { mutableStateOf(loaded) }
        val subscription = remember(loaded) { mutableStateOf(loaded) }
        val showUpdateDialog = remember { mutableStateOf(false) }
        // Keyed on loaded as well, so the back action holds the current pair of copies rather than
        // those from an earlier load.
        val onBack = remember(navigator, loaded) { ActionLambda(navigator, subscription, original, showUpdateDialog) }

        ActionBarScaffolding(title = "Subscriptions", onNavigate = onBack) {
            val body = remember(navigator, cartController, loaded) {
                ProfileSubscriptionLambda(navigator, cartController, subscription, showUpdateDialog)
            }
            body.invoke(currentComposer, 0)
        }

        DialogComposables.showDialog(
            title = "Update subscription?",
            visible = showUpdateDialog.value,
            onDismiss = { showUpdateDialog.value = false }
        ) {
            // This is the same lambda class as the body, but with the controller and navigator
            // passed in the other order; it shares the edited copy and the dialog flag with the
            // body.
            val buttons = remember(navigator, cartController, loaded) {
                ProfileSubscriptionLambda(cartController, navigator, subscription, showUpdateDialog)
            }
            buttons.invoke(currentComposer, 0)
        }
    }
}
