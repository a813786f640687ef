package app.search


/** Adapts a comparison function to [Comparator]. */
class ComparatorAdapter<T>(
    private val function: Function2<T, T, Int>,
) : Comparator<T> {

    /**
     * Negative orders o1 first, positive o2 first, zero ties.
     */
    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
