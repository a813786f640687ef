/*
 * A suspend block that replaces the current screen with the login route; deal key "d1" and option
 * 3 give "login/d1/3".
 */
package app.routes

import app.nav.RouteNavigator
import kotlinx.coroutines.CoroutineScope

class NavigateLoginLambda(val navigator: RouteNavigator, val dealKey: String, val priceOption: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        navigator.popBackStack()
        navigator.navigate("login/{dealKey}/{priceOption}"
            .replace("{dealKey}", dealKey)
            .replace("{priceOption}", priceOption.toString()))
    }
}
