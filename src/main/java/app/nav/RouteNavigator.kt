package app.nav

import android.util.Log
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.config.AppConfig

/**
 * Either argument may be null. The calls that need it then do nothing.
 */
class RouteNavigator(
    val navController: NavHostController?,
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
            navController.addOnDestinationChangedListener(listener)
        }
    }

    fun isDealRoute(): Boolean {
        if (navController == null) return false
        // Entry below the current one, skipping graph entries
        val last = navController.currentBackStack.value
            .reversed()
            .drop(1)
            .firstOrNull { it.destination !is NavGraph }
        // This is false when there is no such entry or it has no route.
        return last?.destination?.route?.contains("deal") ?: false
    }

    fun getStringArgument(name: String): String {
        return try {
            // A missing value or any exception yields "".
            navController?.currentBackStack?.value?.lastOrNull()?.arguments?.getString(name) ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    fun stringArgument(name: String): String = getStringArgument(name)

    /** The current route, with its arguments filled in; the tab bar marks its tab by it. */
    val iconSet: String get() = currentRoute

    companion object {
        /**
         * Missing or non-numeric values give 0, which cannot be told apart from a real 0.
         */
        @JvmStatic
        fun getIntArgument(name: String, navigator: RouteNavigator): Int = readIntArgument(name, navigator)

        @JvmStatic
        fun readIntArgument(name: String, navigator: RouteNavigator): Int =
            navigator.getStringArgument(name).toIntOrNull() ?: 0

        @JvmStatic
        fun readLongArgument(name: String, navigator: RouteNavigator): Long =
            navigator.getStringArgument(name).toLongOrNull() ?: 0L

        /** Decimal arguments such as the map route's latitude and longitude; 0.0 when missing. */
        @JvmStatic
        fun readDoubleArgument(name: String, navigator: RouteNavigator): Double =
            navigator.getStringArgument(name).toDoubleOrNull() ?: 0.0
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
                navController.navigate(route)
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
                val options = navOptions {
                    launchSingleTop = true
                }
                navController.navigate(route, options)
            }
        }
    }

    fun popBackStack() {
        if (AppConfig.debug) {
            Log.i("AppLog_Route", "popBackStack")
        }
        // This does nothing when navController is null.
        navController?.popBackStack()
    }

    fun pop() = popBackStack()

    fun navigateBack() = popBackStack()

    fun navigate(route: String) = onScreenChange(route)

    fun navigate(destination: NavigatorDestination) {
        when (destination) {
            is NavigatorDestination.External -> uriHandler?.openUri(destination.url)
        }
    }

    /** A static link of the More menu: a web page opens outside the app, a page in it. */
    fun navigate(destination: Destination) = onScreenChange(destination.route)

    /** Replaces the current screen with [route], so going back skips it. */
    fun navigateNext(route: String) {
        popBackStack()
        onScreenChange(route)
    }

    fun navigateToHome() = onScreenChangeWithRouteReset("home")

    /** Leaves the current screen and goes to [route], home unless told. */
    fun exitAndNavigateTo(route: String = "home") {
        popBackStack()
        onScreenChangeWithRouteReset(route)
    }

    /** A tapped wish-list deal opens that deal. */
    fun react(point: RoutePoint) = onScreenChange("deal/${point.item.dealKey}")
}
