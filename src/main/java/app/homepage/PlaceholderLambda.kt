/*
 * Ignores its argument and returns null; the three shared instances differ only in kind.
 */
package app.homepage

class PlaceholderLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = null

    companion object {
        val FIRST = PlaceholderLambda(0)
        val SECOND = PlaceholderLambda(1)
        val THIRD = PlaceholderLambda(2)
    }
}
