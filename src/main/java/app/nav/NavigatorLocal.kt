package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screen's RouteNavigator, provided by the main screen. Without a provider the navigator has
 * no controller, so its calls do nothing. Callers know it under several names.
 */
object NavigatorLocal {
    @JvmField
    val local: ProvidableCompositionLocal<RouteNavigator> = staticCompositionLocalOf { RouteNavigator(null, null) }

    @JvmField val LocalRouteNavigator = local
    @JvmField val LocalNavigator = local
    @JvmField val localNavigator = local
    @JvmField val navigator = local
    @JvmField val routeNavigator = local
    @JvmField val RouteArgumentsLocalKey = local
    @JvmField val routeArgumentsLocalKey = local

    val current: RouteNavigator
        @Composable get() = local.current
}

val LocalNavigator: ProvidableCompositionLocal<RouteNavigator> get() = NavigatorLocal.local
val LocalRouteNavigator: ProvidableCompositionLocal<RouteNavigator> get() = NavigatorLocal.local
val LocalNavigatorProvider: ProvidableCompositionLocal<RouteNavigator> get() = NavigatorLocal.local
