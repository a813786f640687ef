/*
 * Chooses its role by kind. Kinds 0 and 1 add one grid cell per list element to a LazyGridScope,
 * deriving each cell's key and content type from its index through IndexedItemLambda. Any other
 * kind percent-encodes one byte into the StringBuilder held in list. The expanded flag goes to the
 * cell content in the grid kinds and turns on space-as-plus in the encoder.
 */
package app.renrovo

import androidx.compose.foundation.lazy.grid.LazyGridScope
import codec.PercentEncoding
import flow.collect.LambdaDispatcher
import app.selection.SelectionCallback
import app.search.ui.NullLambda as SearchNullLambda

internal class GridItemsLambda(
    private val kind: Int,
    private val expanded: Boolean,
    private val list: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val scope = receiver as LazyGridScope
            val items = list as List<Any?>
            // NullLambda returns null for every element, so all cells in this grid share a single
            // content type.
            scope.items(
                count = items.size,
                key = IndexedItemLambda(items, 0, LambdaDispatcher(1)) as (Int) -> Any,
                contentType = IndexedItemLambda(items, 1, NullLambda) as (Int) -> Any?,
                itemContent = GridItemContent(0, items, expanded),
            )
        }
        1 -> {
            val scope = receiver as LazyGridScope
            val items = list as List<Any?>
            scope.items(
                count = items.size,
                key = IndexedItemLambda(items, 12, SelectionCallback(11)) as (Int) -> Any,
                contentType = IndexedItemLambda(items, 13, SearchNullLambda) as (Int) -> Any?,
                itemContent = GridItemContent(1, items, expanded),
            )
        }
        else -> {
            // Percent-encodes one byte, keeping allowed bytes and optionally writing spaces as '+'.
            val byteValue = receiver as Byte
            // Example: with expanded true, byte 32 outside both allowed sets appends '+'. With
            // expanded false, the same byte goes through percentEncode. A byte in either allowed
            // set is appended as its own character.
            if (PercentEncoding.allowedBytes.contains(byteValue) || PercentEncoding.extraAllowedBytes.contains(byteValue)) {
                (list as StringBuilder).append(byteValue.toInt().toChar())
            } else if (expanded && byteValue == 32.toByte()) {
                (list as StringBuilder).append('+')
            } else {
                (list as StringBuilder).append(PercentEncoding.percentEncode(byteValue))
            }
            // The encoder branch returns Unit, so callers get no result from it.
            Unit
        }
    }
}
