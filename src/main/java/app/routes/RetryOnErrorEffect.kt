package app.routes

import app.auth2.AuthState
import app.nav.RouteNavigator

/**
 * Does nothing while the social response is neither success nor error, so it must run again after
 * that state changes.
 */
suspend fun RetryOnErrorEffect(
    authState: AuthState,
    orderRouteNavigator: RouteNavigator
) {
    // Leave the screen once the social login request has finished, whatever the outcome
    if (authState.socialResponse.isSuccess() || authState.socialResponse.isError()) {
        orderRouteNavigator.popBackStack()
    }
}
