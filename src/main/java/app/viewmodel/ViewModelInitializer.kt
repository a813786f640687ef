/*
 * Holds a ViewModel class paired with a NavigationLambda for it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.renrovo.NavigationLambda
import kotlin.reflect.KClass

internal class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: NavigationLambda
)
