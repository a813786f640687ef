/*
 * Fetches settings for id with a new ApiState, then launches custom event loading on IO without
 * waiting for it.
 */
package app.routes

import app.settings.SettingsStore
import state.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadSettings(store: SettingsStore, id: Int) {
    store.fetch(id, ApiState())

    store.scope.launch(Dispatchers.IO) {
        store.loadCustomEvents(id)
    }
}
