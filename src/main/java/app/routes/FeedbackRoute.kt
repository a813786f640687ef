package app.routes

import androidx.compose.runtime.Composable
import app.auth2.AuthViewModelLocal
import app.common.StateCollector
import app.nav.NavigatorLocal
import app.profile.model.UserOrder
import app.deeplink.ActionBarScaffolding

@Composable
fun FeedbackRouteContent() {
    val viewModel = AuthViewModelLocal.current
    val navigator = NavigatorLocal.current
    val dealKey = navigator.getStringArgument("dealKey")
    val orderId = navigator.getStringArgument("orderId")
    val authState = StateCollector.collect(viewModel.stateView).value
    // Throws if loginResponse has no data, so this route needs a logged-in profile.
    val profile = authState.loginResponse.data!!
    // An order matches only if both dealId and orderId are equal.
    var order: UserOrder? = profile.orders.firstOrNull { it.dealId == dealKey && it.orderId == orderId }

    // An empty dealKey or no matching order renders nothing.
    if (dealKey.isEmpty() || order == null) {
        return
    }

    ActionBarScaffolding(text = "Feedback") {
        FeedbackRouteBody(authState, order, authState.feedbackResponse, viewModel, navigator)
    }
}
