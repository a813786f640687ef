package app.settings

import app.base.BaseViewModel
import app.marigold.inapp.SdkController
import app.util2.AppUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import state.RequestState
import staticpages.StaticPagesState

/** The static pages, and the sort and selection settings of the campaign lists. */
class SettingsStore : BaseViewModel() {
    @JvmField
    val mutableState = MutableStateFlow(StaticPagesState())

    @JvmField
    val state: StateFlow<StaticPagesState> = mutableState

    /**
     * Shows [pending] for page [pageId] (a loading ApiState from the routes), then loads the page
     * through the static-page loader and keeps what it returns, the page or its error.
     */
    suspend fun fetch(pageId: Int, pending: RequestState) {
        mutableState.update { it.copy(pages = it.pages + (pageId to pending)) }
        val result = AppUtils2.loadStaticPage(pageId)
        mutableState.update { it.copy(pages = it.pages + (pageId to result)) }
    }

    /** Keeps the campaign lists' sort as the SortOptions code that [settings] holds, while collected. */
    suspend fun followSort(settings: AppSettingsStore) {
        settings.state.collect { chosen -> mutableState.update { it.copy(sortValue = chosen.sortValue) } }
    }

    /** Loads the custom events recorded on the device and keeps them under page [pageId]. */
    suspend fun loadCustomEvents(pageId: Int) {
        val dao = SdkController.getInstance().database.value.customEventDao()
        val events = app.common.loadCustomEvents(dao)
        mutableState.update { it.copy(customEvents = it.customEvents + (pageId to events)) }
    }
}
