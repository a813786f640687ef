package app.settings

import app.base.BaseViewModel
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
}

/** The AppSettings the main screen creates and provides through AppSettingsLocal. */
class AppSettings : AppSettingsStore()
