package app.search.ui

import app.nav.RouteNavigator

/**
 * Runs a search: [onSubmitted] first (closing the search bar), then opens the results route
 * `find/{phrase}` with [phrase] inserted as typed, as the segment menu's search field does.
 */
internal fun submitSearch(navigator: RouteNavigator, onSubmitted: () -> Unit, phrase: String) {
    onSubmitted()
    navigator.onScreenChange("find/{phrase}".replace("{phrase}", phrase))
}
