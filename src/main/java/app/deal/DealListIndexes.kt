/*
 * Wraps a string-keyed map of integer lists whose iteration follows key insertion order.
 */
package app.deal

data class DealListIndexes(
    val indexes: LinkedHashMap<String, MutableList<Int>>,
)
