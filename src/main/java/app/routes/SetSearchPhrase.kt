package app.routes

import app.deals.CartState
import app.deals.DealRepository
import kotlinx.coroutines.flow.update

// Refreshes the deal list for a logged-out user, then applies the current
// search phrase to the deal list state.
private suspend fun SetSearchPhrase(sessionState: CartState, contentStore: DealRepository, phraseHolder: SearchState) {
    // Only logged-out users trigger a refresh; every user gets the phrase applied.
    if (!sessionState.local.isLoggedIn()) {
        contentStore.refresh()
    }
    val phrase = phraseHolder.phrase
    contentStore.state.update { it.copy(searchPhrase = phrase) }
}
