/*
 * Shows the feedback form for one order of the logged-in profile, found by the deal key and order
 * id from navigation arguments. The route collects auth state and looks up the matching order.
 * When the order exists, it passes the order and the current feedback response to a body that
 * wires up submitting and going back.
 */
@file:JvmName("FeedbackRoute")

package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.auth2.AuthViewModelLocal
import app.bindings.ReferenceAdapter
import app.compose.screens.FeedbackScreen
import app.nav.NavigatorLocal
import app.nav.RouteNavigator
import app.profile.menu.ClearRequestAction
import app.profile.model.FeedbackRequest
import app.profile.model.UserOrder
import app.profile.model.UserProfile
import app.deeplink.ActionBarScaffolding
import state.RequestState

@Composable
fun FeedbackRouteContent() {
    val viewModel = AuthViewModelLocal.current
    val navigator = NavigatorLocal.current
    val dealKey = navigator.getStringArgument("dealKey")
    val orderId = navigator.getStringArgument("orderId")
    val authState = viewModel.stateView.collectAsState().value
    // Throws if the profile has not loaded, so this route needs a logged-in profile.
    val profile = authState.profileRequest.data!! as UserProfile
    // Both keys must match, and if several orders match, the first one in the profile's list is
    // used.
    var order: UserOrder? = profile.orders.firstOrNull { it.dealId == dealKey && it.orderId == orderId }

    // An empty deal key or no matching order renders nothing.
    if (dealKey.isEmpty() || order == null) {
        return
    }

    ActionBarScaffolding(title = "Feedback") {
        FeedbackRouteBody(authState, order, authState.feedbackResponse, viewModel, navigator)
    }
}

/** The feedback form of [order]: sending goes to the view model, going back clears the result. */
@Composable
private fun FeedbackRouteBody(
    authState: AuthState,
    order: UserOrder,
    feedbackResponse: RequestState,
    viewModel: AuthViewModel,
    navigator: RouteNavigator,
) {
    // Keyed on the view model, so a new adapter is built only when the view model instance
    // changes.
    val submit = remember(viewModel) { ReferenceAdapter(viewModel, 14) }
    val goBack = remember(navigator, viewModel) { ClearRequestAction(navigator, viewModel) }
    FeedbackScreen(order, feedbackResponse, { request: FeedbackRequest -> submit(request) }, goBack)
}
