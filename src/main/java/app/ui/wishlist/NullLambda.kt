/*
 * A function object that ignores its argument and always returns null.
 */
package app.ui.wishlist

object NullLambda : (Any?) -> Any? {
    override fun invoke(p1 : Any?) = null
}
