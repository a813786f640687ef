package spans

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span of a grid's header ([item] 4) or footer ([item] 5) row: both take the whole line, whatever
 * the number of columns.
 */
fun GridSpanLambda(item: Int): LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
