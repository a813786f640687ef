package app.nav

/** A place RouteNavigator.navigate can go to besides a route of the graph. */
sealed class NavigatorDestination {
    /** A web page, opened outside the app. */
    data class External(val label: String, val url: String) : NavigatorDestination()
}
