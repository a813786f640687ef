package app.data

import app.util.RememberHelper

/**
 * Immutable collection of parameters.
 */
data class Parameters(private val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    // Each value is checked, and the pairs carry the value.
    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Sized to the map so adding every entry never grows the list.
        val list = ArrayList<Pair<String, Any?>>(entries.size)
        for ((key, value) in entries) {
            RememberHelper.checkValue(value)
            list.add(key to value)
        }
        // The iterator walks a separate list, so removing through it leaves entries unchanged.
        return list.iterator()
    }

    companion object {
        /** An empty [Parameters] instance. */
        @JvmField
        val EMPTY = Parameters(emptyMap())
    }
}
