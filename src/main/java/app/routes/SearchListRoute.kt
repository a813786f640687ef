/*
 * Shows search results for the phrase navigation argument. The phrase is parsed once per argument
 * value, and one effect pushes it into the cart store when its text changes. Another effect logs a
 * search event when the results or the text change. Until the deal list state succeeds, a loader
 * is shown; after that, a scaffold with top and bottom bars hosts the result body.
 */
@file:JvmName("SearchListRoute")

package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.deals.CartLocal
import app.nav.NavigatorLocal
import app.ui.components.LoaderScreen
import app.deeplink.TopBottomBarsScaffolding
import app.search.SearchPhrase

@Composable
fun SearchListRouteContent() {
    val navigator = NavigatorLocal.current
    val phraseArgument = navigator.getStringArgument("phrase")
    val phrase = remember(phraseArgument) { SearchPhrase.fromPhrase(phraseArgument) }
    val dealStore = CartLocal.current
    val store = dealStore.stateHolder.collectAsState().value
	
	val isMenuOpen = remember { mutableStateOf(true) }
	// Rebuilt whenever the collected store state changes, and the results are read from it only
	// when needed.
	val searchResults = remember(store) { derivedStateOf { store.searchResults() } }
	
    val searchText = phrase.text

    LaunchedEffect(searchText) {
        SetSearchPhrase(store, dealStore, phrase)
    }
    LaunchedEffect(searchResults.value, phrase.text) {
        LogSearchEvent(phrase, store, searchResults)
    }
    if (false == store.dealListState.isSuccess()) {
        LoaderScreen(store.dealListState, false) {
            SearchListRouteContent()
        }
    } else {
		TopBottomBarsScaffolding(
			"Search",
			true,
			body = { isMenuOpen.value = true },
			content = {
				SearchListRouteBody(phrase, store, dealStore, searchResults, isMenuOpen)
			},
		)
	}
}
