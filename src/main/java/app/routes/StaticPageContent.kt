/*
 * Wraps a static page in the loader, casting the request's data to a static page item for display.
 */
package app.routes

import androidx.compose.runtime.Composable
import state.RequestState
import app.ui.components.LoaderScreen
import app.ui.staticpages.showStaticPage
import staticpages.StaticPageItem

@Composable
fun StaticPageContent(transaction: RequestState) {
    LoaderScreen(transaction, false) {
        showStaticPage(transaction.data as StaticPageItem)
    }
}
