/*
 * Function object that ignores its argument and always returns null.
 */
package app.search.ui

object NullLambda: (Any?)-> Any? {
    override fun invoke(p1: Any?): Any? {
        val p0:Int? = null
        return p0
    }
}
