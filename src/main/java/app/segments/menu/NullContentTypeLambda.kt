/*
 * Maps every item to null, so lazy-list rows get no content type.
 */
package app.segments.menu

object NullContentTypeLambda : kotlin.Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
