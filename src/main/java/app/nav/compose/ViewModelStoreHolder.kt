package app.nav.compose

import androidx.lifecycle.ViewModelStore

/**
 * Holds a [ViewModelStore] together with a cleanup lambda.
 *
 * @param viewModelStore The held [ViewModelStore].
 * @param disposeStore   Lambda that disposes the store.
 */
data class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore,
    val disposeStore: () -> Any?,
)
