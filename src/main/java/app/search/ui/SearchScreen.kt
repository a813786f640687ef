package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.deal.block.DealBlockLarge
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem

/**
 * The search results (route `find/{phrase}`: SearchListRouteBody, RouteScreenLambda's default
 * branch): [deals] in one column of large blocks while [isOneColumn], else two columns of small
 * ones, or a message naming [query] when none match. Until the search page has [initiallyLoaded],
 * it reports [onInitiallyLoaded] once.
 */
@Composable
fun SearchScreen(
    deals: List<DealListItem>,
    query: String,
    isOneColumn: Boolean,
    initiallyLoaded: Boolean,
    onInitiallyLoaded: () -> Unit,
) {
    LaunchedEffect(initiallyLoaded) {
        if (!initiallyLoaded) onInitiallyLoaded()
    }
    if (deals.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("No deals found for \"$query\"", modifier = Modifier.padding(20.dp), textAlign = TextAlign.Center)
        }
        return
    }
    LazyVerticalGrid(columns = GridCells.Fixed(if (isOneColumn) 1 else 2), modifier = Modifier.fillMaxSize()) {
        items(deals) { deal ->
            if (isOneColumn) DealBlockLarge(deal) else DealBlockSmall.render(deal)
        }
    }
}
