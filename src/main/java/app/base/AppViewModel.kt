package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.util.concurrent.atomic.AtomicBoolean

abstract class AppViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Result handed to this view model. Only the first one is kept until the view model is cleared.
     */
    var result: Any? = null
        private set

    private val initialized = AtomicBoolean()

    protected open fun onResultSet() = Unit

    fun initResult(result: Any?) {
        // compareAndSet lets only the first call store a result and run onResultSet, even across
        // threads; later calls are ignored.
        if (initialized.compareAndSet(false, true)) {
            this.result = result
            onResultSet()
        }
    }

    override fun onCleared() {
        // Resets the flag so a later initResult is accepted again.
        initialized.set(false)
    }
}
