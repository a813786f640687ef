/*
 * A function object that ignores its argument and always returns null; NoResult is one shared
 * instance.
 */
package app.ui.components

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
    companion object {
        @JvmField
        val NoResult = NullResultLambda()
    }
}
