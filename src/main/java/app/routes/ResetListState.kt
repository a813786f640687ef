package app.routes

import app.deals.CartState
import app.deals.DealRepository
import app.settings.AppSettingsStore
import kotlinx.coroutines.flow.update

// Sets the list's page number, then refreshes the deal list for a logged-out user.
internal suspend fun ResetListState(listHolder: AppSettingsStore, pageNumber: Int, searchState: CartState,
    contentStore: DealRepository) {
    // The page number is set for every user.
    listHolder.mutableState.update {
        it.copy(pageNumber = pageNumber)
    }
    // Only logged-out users also trigger a refresh.
    if (!searchState.local.isLoggedIn()) {
        contentStore.refresh()
    }
}
