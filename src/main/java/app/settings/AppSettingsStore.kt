package app.settings

import app.base.BaseViewModel
import app.util2.AppUtils2
import kotlinx.coroutines.flow.update
import soltetia.model.SegmentGroup
import state.ApiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the categories state of the app; the screens read it under several names. */
open class AppSettingsStore : BaseViewModel() {
    @JvmField
    val mutableState = MutableStateFlow(CategoriesState())

    @JvmField
    val state: StateFlow<CategoriesState> = mutableState
    @JvmField
    val stateHolder: StateFlow<CategoriesState> = mutableState
    @JvmField
    val stateFlow: StateFlow<CategoriesState> = mutableState
    @JvmField
    val categoriesState: StateFlow<CategoriesState> = mutableState
    @JvmField
    val uiState: MutableStateFlow<CategoriesState> = mutableState

    /** Makes [segment] the selected segment of the segments screen. */
    fun saveSegmentId(segment: SegmentGroup) {
        mutableState.update { it.copy(activeSegmentId = segment.segmentId) }
    }

    /**
     * Loads the segments with their categories into the state. The request shows loading until
     * the load returns; a failed load keeps the segments already held.
     */
    suspend fun refresh() {
        mutableState.update { it.copy(request = ApiState()) }
        val result = AppUtils2.loadSegments()
        val segments = (result.data as? List<*>)?.filterIsInstance<SegmentGroup>()
        mutableState.update { it.copy(request = result, segments = segments ?: it.segments) }
    }
}

/** The AppSettings the main screen creates and provides through AppSettingsLocal. */
class AppSettings : AppSettingsStore()
