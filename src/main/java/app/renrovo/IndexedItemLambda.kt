package app.renrovo

/**
 * An index outside items throws IndexOutOfBoundsException.
 */
internal class IndexedItemLambda(
    private val items: List<Any?>,
    private val kind: Int,
    private val onItem: (Any?) -> Any?,
) : (Any?) -> Any? {
    // The key/contentType lambdas: index -> element -> onItem result.
    override fun invoke(index: Any?): Any? = onItem(items[(index as Number).toInt()])
}
