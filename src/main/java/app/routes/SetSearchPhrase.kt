package app.routes

import app.deals.CartState
import app.deals.DealRepository
import app.search.SearchPhrase
import kotlinx.coroutines.flow.update

// Refreshes the deal list for a logged-out user, then applies the current
// search phrase to the deal list state.
internal suspend fun SetSearchPhrase(sessionState: CartState, contentStore: DealRepository, phraseHolder: SearchPhrase) {
    // Only logged-out users trigger a refresh; every user gets the phrase applied.
    if (!sessionState.local.isLoggedIn()) {
        contentStore.refresh()
    }
    val phrase = phraseHolder.phrase
    contentStore.state.update { it.copy(searchPhrase = phrase) }
}
