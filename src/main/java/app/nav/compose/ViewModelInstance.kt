package app.nav.compose

import androidx.lifecycle.ViewModel

/**
 * Kept by the activity: the view-model stores of compositions that outlive a configuration
 * change, by key. A store leaves [holders] when its composition is disposed for good.
 */
class ViewModelInstance : ViewModel() {
    val holders = mutableMapOf<Any?, ViewModelStoreHolder>()

    override fun onCleared() {
        holders.values.forEach { it.viewModelStore.clear() }
        holders.clear()
    }
}
