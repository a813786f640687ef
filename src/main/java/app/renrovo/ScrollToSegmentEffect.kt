/*
 * Scrolls a lazy list to the tile matching a newly chosen segment id and records that id, so
 * repeated calls with it do nothing.
 */
package app.renrovo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import soltetia.model.SolteTiaTile

suspend fun CoroutineScope.ScrollToSegmentEffect(segmentId: Int?, segments: List<SolteTiaTile>, listState: LazyListState, selectedSegment: MutableState<Int?>) {

    if (segmentId != selectedSegment.value && segmentId != null) {
        val index = segments.indexOfFirst { it.id == segmentId }
        if (index != -1) {
            listState.animateScrollToItem(index)
        }
        // Recorded even when no tile matches, so there is no retry.
        selectedSegment.value = segmentId
    }
}
