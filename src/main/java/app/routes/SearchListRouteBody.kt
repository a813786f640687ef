package app.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.deal.block.DealBlockLarge
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem
import app.deals.CartState
import app.deals.DealRepository
import app.search.SearchPhrase

/**
 * The results of route `find/{phrase}`: the matching deals as the deal list shows them (one column
 * of large blocks while [isMenuOpen], else two columns of small ones), or a message when none match.
 * Until [dealStore] has taken the phrase (SetSearchPhrase), [store] still holds the previous search,
 * so nothing is shown.
 */
@Composable
internal fun SearchListRouteBody(
    phrase: SearchPhrase,
    store: CartState,
    dealStore: DealRepository,
    searchResults: State<List<DealListItem>>,
    isMenuOpen: MutableState<Boolean>,
) {
    if (store.searchPhrase != phrase.phrase) return
    val deals = searchResults.value
    if (deals.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("No deals found for \"${phrase.text}\"", modifier = Modifier.padding(20.dp), textAlign = TextAlign.Center)
        }
        return
    }
    val oneColumn = isMenuOpen.value
    LazyVerticalGrid(columns = GridCells.Fixed(if (oneColumn) 1 else 2), modifier = Modifier.fillMaxSize()) {
        items(deals) { deal ->
            if (oneColumn) DealBlockLarge(deal) else DealBlockSmall.render(deal)
        }
    }
}
