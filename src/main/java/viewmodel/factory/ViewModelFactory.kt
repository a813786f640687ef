// ViewModelInitializer exposes its class and initializer only internally.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * Creates view models either from a single block (mode 0) or from per-class initializers (mode 1).
 */
class ViewModelFactory private constructor(val mode: Int, val source: Any) :
    ViewModelProvider.Factory {

    /**
     * Mode 0 stores the block; create then ignores the requested class and extras.
     */
    constructor(viewModelBlock: () -> ViewModel) : this(0, viewModelBlock)

    constructor(vararg initializers: ViewModelInitializer<*>) : this(1, initializers)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (mode) {
            0 -> {
                val viewModelBlock = source as () -> ViewModel
                // The cast to T is unchecked, so a block returning the wrong type fails only where
                // the caller uses the result.
                viewModelBlock() as T
            }

            else -> {
                // Initializers are matched by comparing KClass objects. The first one whose clazz
                // equals the requested class wins, and any later duplicates are never reached.
                val kotlinClass = modelClass.kotlin
                val initializers = source as Array<out ViewModelInitializer<*>>
                // If no initializer matches, requireNotNull throws IllegalArgumentException naming
                // the class.
                val viewModel = initializers
                    .firstOrNull { it.clazz == kotlinClass }
                    ?.initializer
                    ?.invoke(extras) as T?
                requireNotNull(viewModel) { "No initializer set for given class ${kotlinClass.qualifiedName}" }
            }
        }
    }
}
