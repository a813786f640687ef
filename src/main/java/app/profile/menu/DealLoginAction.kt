/*
 * Builds profile menu click handlers: one navigates to a filled-in login route, the other pops the
 * back stack and clears the feedback request state.
 */
package app.profile.menu

import app.auth2.AuthViewModel
import app.nav.RouteNavigator
import kotlinx.coroutines.flow.update
import state.RequestState

fun DealLoginAction(
    viewModel: AuthViewModel,
    navController: RouteNavigator,
): () -> Unit {
    return {
        val dealKey = "0"

        val price = 0

        // With both values zero this yields "login/0/0", so the check below resets the view model
        // before navigation.
        val route = "login/{dealKey}/{priceOption}"
            .replace("{dealKey}", dealKey)
            .replace("{priceOption}", price.toString())

        if (route.contains("login")) {
            viewModel.reset()
        }

        navController.onScreenChange(route)
    }
}

fun ClearRequestAction(
    navController: RouteNavigator,
    viewModel: AuthViewModel,
): () -> Unit {
    return {
        navController.popBackStack()

        viewModel.state.update { it.copy(feedbackResponse = RequestState()) }
    }
}
