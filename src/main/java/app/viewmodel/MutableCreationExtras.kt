package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // Seeds this map with every entry of initialExtras, which is empty by default.
        this.a.putAll(initialExtras.a)
    }

    operator fun <T> get(key: CreationExtras.Key<T>): T? = a[key] as T?

    operator fun <T> set(key: CreationExtras.Key<T>, value: T?) {
        this.a[key] = value
    }
}
