package app.nav

import C0.A_2
import C0.K_2
import app.analytics.Analytics

class NavChangeListener(private val navigator: RouteNavigator) {
    fun onNavigated(navController: A_2, destination: K_2) {
        val route = destination.h
        if (route != null) {
            // Arguments come from the last back stack entry, not from destination.
            val argsMap = navigator.navController?.g?.lastOrNull()?.a()
            var routeWithoutArgs = route

            if (argsMap != null && !argsMap.keySet().isEmpty()) {
                for (key in argsMap.keySet()) {
                    val value = argsMap.get(key)
                    val rep = when (value) {
                        is String -> value.toString()
                        is Int -> value.toString()
                        else -> value?.toString() ?: ""
                    }

                    // Placeholders are filled in, so "deal/{id}" with id=7 becomes "deal/7". A
                    // null value becomes "".
                    routeWithoutArgs = routeWithoutArgs.replace("{$key}", rep)
                }
            }

            val mapItems = LinkedHashMap<String, String>()
            mapItems["ename"] = "url_change"
            mapItems["etype"] = "load"
            // This uses the unsubstituted route, so placeholders can appear here.
            mapItems["state_name"] = route.split("/").first()
            mapItems["url"] = routeWithoutArgs

            Analytics.logEvent(mapItems)
            navigator.currentRoute = routeWithoutArgs
            navigator.history.add(routeWithoutArgs)
        }
    }
}
