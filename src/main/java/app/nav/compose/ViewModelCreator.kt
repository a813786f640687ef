/*
 * Supplies fresh ViewModelInstance objects through one shared zero-argument function object,
 * building a new instance on each call.
 */
package app.nav.compose

import kotlin.jvm.internal.Lambda

class ViewModelCreator(arity: Int) : Lambda<ViewModelInstance>(arity), Function0<ViewModelInstance> {
    companion object {
        @JvmField
        val instance = ViewModelCreator(0)
    }

    // Return a new ViewModelInstance when invoked
    override fun invoke(): ViewModelInstance {
        return ViewModelInstance()
    }
}
