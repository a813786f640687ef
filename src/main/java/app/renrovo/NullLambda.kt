/*
 * Ignores its argument and always returns null, serving as a contentType mapper.
 */
package app.renrovo

internal object NullLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
