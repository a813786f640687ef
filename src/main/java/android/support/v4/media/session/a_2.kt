package android.support.v4.media.session

import android.net.Uri
import app.nav.RouteNavigator
import rpc.model.DeepLinkParams

/** Opens deep links: a link names a route by its path; what the graph does not know opens the unknown page. */
object a_2 {
    @JvmStatic
    fun Z(navigator: RouteNavigator, params: DeepLinkParams) {
        val link = params.deeplink ?: return
        // A web link's path is the route: https://host/deal/abc -> deal/abc.
        val path = Uri.parse(link).path ?: link
        val route = path.trim('/')
        try {
            navigator.onScreenChange(route.ifEmpty { "home" })
        } catch (e: IllegalArgumentException) {
            // navigate throws for a route the graph does not have.
            navigator.onScreenChange("unknown")
        }
    }
}
