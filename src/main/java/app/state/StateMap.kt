/*
 * Keeps a map in a volatile field and looks keys up with the index operator.
 */
package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateMap {

    /**
     * Must stay volatile and named current, or newUpdater throws on companion initialization.
     */
    @Volatile private var current: Any = emptyMap<Any?, Any?>()

    operator fun get(key: Any): Any? = (current as Map<*, *>)[key]

    companion object {
        // Updater bound to the "current" field by name
        private val currentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateMap::class.java, Any::class.java, "current")
    }

}
