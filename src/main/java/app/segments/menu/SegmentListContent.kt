/*
 * Fills a lazy list with the items of the first segment group whose id equals segmentId, looking
 * that group up each time the content is applied to a scope. Each row is drawn through
 * ItemContentLambda, and every row gets a null content type.
 */
package app.segments.menu

import androidx.compose.foundation.lazy.LazyListScope
import app.nav.RouteNavigator
import app.ui.wishlist.ItemContentLambda
import soltetia.model.SegmentGroup

class SegmentListContent(
    private val segments: List<SegmentGroup>,
    private val segmentId: Int,
    private val controller: RouteNavigator
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val pos = segments.find { it.segmentId==segmentId }

        // An id with no matching group gives an empty list, so the list shows no rows instead of
        // failing.
        val list = pos?.items ?: emptyList()
        scope.items(
            count = list.size,
            key = null,
            contentType = { index -> NullContentTypeLambda(list[index]) },
            itemContent = { index -> ItemContentLambda(list, controller, 1).Content(index) }
        )

    }

}
