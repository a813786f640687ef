package app.config2

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.RequestState

/** The campaign configuration of the app and the campaign the user is looking at. */
class ConfigStore : BaseViewModel() {
    @JvmField
    val state = MutableStateFlow(ConfigsState(RequestState(), "", ""))

    @JvmField
    val stateHolder: StateFlow<ConfigsState> = state

    /** Loads the campaign config; suspends until it is stored. */
    suspend fun load() {
        ConfigsRefresher(this).refresh()
    }

    /** Starts loading the campaign config unless it is loaded or loading. */
    fun connect() {
        val config = state.value.campaignConfig
        if (config.isLoading() || config.isSuccess()) return
        scope.launch { load() }
    }

    /** Leaves the campaign context (home shows no campaign); the loaded config stays. */
    fun clear() {
        state.update { it.copy(activeCampaignName = "", activeCampaignSegment = "") }
    }

    fun setCampaignContext(name: String, segment: String) {
        state.update { it.copy(activeCampaignName = name, activeCampaignSegment = segment) }
    }
}
