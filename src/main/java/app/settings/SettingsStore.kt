package app.settings

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The sort and selection settings of the campaign lists. */
class SettingsStore : BaseViewModel() {
    @JvmField
    val mutableState = MutableStateFlow(CategoriesState())

    @JvmField
    val state: StateFlow<CategoriesState> = mutableState
}
