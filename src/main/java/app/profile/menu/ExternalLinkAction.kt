package app.profile.menu

import app.nav.RouteNavigator

/**
 * Opens [url] outside the app through the navigator's URI handler; without a handler the click
 * does nothing.
 */
class ExternalLinkAction(
    private val url: String,
    private val navigator: RouteNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.uriHandler?.openUri(url)
    }
}
