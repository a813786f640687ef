package app.search.ui

import app.nav.RouteNavigator
import java.net.URLEncoder

/**
 * Runs a search: [onSubmitted] first (closing the search bar), then opens the results route
 * `find/{phrase}` with [phrase] percent-encoded so that it fills exactly one route segment.
 */
internal fun submitSearch(navigator: RouteNavigator, onSubmitted: () -> Unit, phrase: String) {
    onSubmitted()
    val encoded = URLEncoder.encode(phrase, "UTF-8").replace("+", "%20")
    navigator.onScreenChange("find/{phrase}".replace("{phrase}", encoded))
}
