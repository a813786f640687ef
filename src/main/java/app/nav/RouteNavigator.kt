package app.nav

import C0.A_2
import C0.N_2
import C0.S
import android.util.Log
import androidx.compose.ui.platform.UriHandler
import app.analytics.Analytics
import app.config.AppConfig

/**
 * Either argument may be null. The calls that need it then do nothing.
 */
class RouteNavigator(
    val navController: S?,
    val uriHandler: UriHandler?
) {
    val history = ArrayList<String>()
    var currentRoute = ""

    /**
     * The listener is registered and then replayed for the current entry, so history and
     * currentRoute reflect the screen already showing.
     */
    init {
        if (navController != null) {
            val listener = NavChangeListener(this)
            navController.q.add(listener)

            val backStack = navController.g
            if (!backStack.isEmpty()) {
                val currentEntry = backStack.last()
                val destination = currentEntry.b
                currentEntry.a()
                listener.onNavigated(navController, destination)
            }
        }
    }

    fun isDealRoute(): Boolean {
        if (navController == null) return false
        // Entry below the current one, skipping graph entries
        val last = navController.g
            .reversed()
            .drop(1)
            .firstOrNull { it.b !is N_2 }
        // This is false when there is no such entry or it has no route.
        return last?.b?.h?.contains("deal") ?: false
    }

    fun getStringArgument(name: String): String {
        return try {
            // A missing value or any exception yields "".
            navController?.g?.lastOrNull()?.a()?.getString(name) ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    companion object {
        /**
         * Missing or non-numeric values give 0, which cannot be told apart from a real 0.
         */
        fun readIntArgument(name: String, navigator: RouteNavigator): Int =
            navigator.getStringArgument(name).toIntOrNull() ?: 0

        fun readLongArgument(name: String, navigator: RouteNavigator): Long =
            navigator.getStringArgument(name).toLongOrNull() ?: 0L
    }

    fun onScreenChange(route: String) {
        val message = "onScreenChange: $route"
        if (AppConfig.debug) {
            Log.i("AppLog_Route", message)
        }

        // Routes starting with "http" go to uriHandler, and all others go to navController.
        if (route.startsWith("http")) {
            uriHandler?.openUri(route)
        }

        if (!route.startsWith("http")) {
            if (navController != null) {
                A_2.l(navController, route, null, 6)
            }
        }
    }

    fun onScreenChangeWithRouteReset(route: String) {
        val message = "onScreenChangeWithRouteReset: $route"
        if (AppConfig.debug) {
            Log.i("AppLog_Route", message)
        }

        if (route.startsWith("http")) {
            uriHandler?.openUri(route)
        }

        if (!route.startsWith("http")) {
            if (navController != null) {
                // With launchSingleTop, navigating to the route already on top does not stack a
                // second copy.
                val options = Analytics.buildNavOptions { builder ->
                    builder.launchSingleTop = true
                }
                A_2.l(navController, route, options, 4)
            }
        }
    }

    fun popBackStack() {
        if (AppConfig.debug) {
            Log.i("AppLog_Route", "popBackStack")
        }
        // This does nothing when navController is null.
        navController?.m()
    }
}
