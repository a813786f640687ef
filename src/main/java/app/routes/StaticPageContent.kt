package app.routes

import androidx.compose.runtime.Composable
import state.RequestState
import app.ui.components.LoaderScreen
import app.ui.staticpages.StaticPageScreen
import staticpages.StaticPageItem

@Composable
fun StaticPageContent(transaction: RequestState<StaticPageItem>) {
    LoaderScreen(transaction) {
        // Throws if the content is reached while the data is null.
        StaticPageScreen.showStaticPage(transaction.data!!)
    }
}
