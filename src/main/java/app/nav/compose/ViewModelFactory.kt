package app.nav.compose

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

typealias AppViewModel = ViewModel

/** Builds one view model of [getModelClass] for the shell (app/deeplink/ServiceFactory.kt). */
interface ViewModelFactory {
    fun create(): AppViewModel

    fun getModelClass(): KClass<*>

    fun createViewModel(): AppViewModel = create()
}

/** Builds one view model of [kotlinClass] for the shell (app/deeplink/ClassLoaderEntry.java). */
interface ProviderEntry {
    fun newInstance(): ViewModel

    fun kotlinClass(): KClass<*>
}
