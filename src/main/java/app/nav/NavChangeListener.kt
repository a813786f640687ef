/*
 * On each destination change that has a route, fills the route's placeholders with argument
 * values, logs a url_change analytics event, and records the result as the navigator's current
 * route and in its history. Values come from the navigator's top back stack entry, not from the
 * arguments parameter. Destinations without a route are ignored.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.Analytics

class NavChangeListener(private val navigator: RouteNavigator) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(navController: NavController, destination: NavDestination, arguments: Bundle?) {
        val route = destination.route
        if (route != null) {
            // This is null when the navigator has no controller or its back stack is empty, which
            // leaves the route as it is.
            val argsMap = navigator.navController?.currentBackStack?.value?.lastOrNull()?.arguments
            var routeWithoutArgs: String = route

            if (argsMap != null && !argsMap.keySet().isEmpty()) {
                for (key in argsMap.keySet()) {
                    val value = argsMap.get(key)
                    val rep = when (value) {
                        is String -> value.toString()
                        is Int -> value.toString()
                        else -> value?.toString() ?: ""
                    }

                    // For example, "deal/{id}" with id=42 becomes "deal/42". A key with no
                    // placeholder changes nothing, and a null value becomes an empty string.
                    routeWithoutArgs = routeWithoutArgs.replace("{$key}", rep)
                }
            }

            val mapItems = LinkedHashMap<String, String>()
            mapItems["ename"] = "url_change"
            mapItems["etype"] = "load"
            // Takes the raw template's first segment, e.g. "deal" from "deal/{id}".
            mapItems["state_name"] = route.split("/").first()
            mapItems["url"] = routeWithoutArgs

            Analytics.logEvent(mapItems)
            navigator.currentRoute = routeWithoutArgs
            // History gains one entry per change, duplicates included.
            navigator.history.add(routeWithoutArgs)
        }
    }
}
