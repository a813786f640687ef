/*
 * A function object that ignores its argument and always returns null.
 */
package app.payments.ui

internal object NullLambda : (Any) -> Any? {

    @Suppress("RedundantNullableReturnType")
    override fun invoke(p1: Any): Nothing? {
        return null
    }
}
