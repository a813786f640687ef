/*
 * Singleton factory that hands every ViewModel request to CommonUtils.createViewModel with the
 * Java class, ignores the creation extras, and casts the result.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.CommonUtils
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM {
        @Suppress("UNCHECKED_CAST")
        return CommonUtils.createViewModel(modelClass.java) as VM
    }
}
