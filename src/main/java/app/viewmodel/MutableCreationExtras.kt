// CreationExtras keeps its constructor and map internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    // The map is read through the base type: the compiler cannot reach it through this class.
    private val entries get() = (this as CreationExtras).map

    init {
        // Seeds this map with every entry of initialExtras, which is empty by default.
        entries.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: CreationExtras.Key<T>): T? = entries[key] as T?

    operator fun <T> set(key: CreationExtras.Key<T>, value: T?) {
        entries[key] = value
    }
}
