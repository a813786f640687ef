package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the app's view models and stores: [scope] runs their loads and is cancelled when the
 * view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    @JvmField
    val scope: CoroutineScope = viewModelScope

    val coroutineScope: CoroutineScope get() = scope
}
