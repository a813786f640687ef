/*
 * Draws one row of a lazy list or grid for a given position, with the integer kind choosing the
 * layout and the untyped target supplying what that layout needs. Kind 0 shows a wish-list block
 * with a callback. Kind 1 shows a clickable title row with a sortOrder badge that navigates. Any
 * other kind shows a selectable grid tile backed by shared selection state. The casts assume the
 * constructor arguments match the kind, so a mismatch throws ClassCastException the first time
 * Content runs.
 */
package app.ui.wishlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import categories.CategoryGridItem
import app.renrovo.CategoryClickAction
import app.wishlist.WishListBlockItem
import app.nav.RouteNavigator
import soltetia.model.SolteTiaTile
import selection.SelectionToggle
import app.util3.AppHelpers
import app.settings.AppSettingsLocal

// Item content for the lazy lists; [kind] selects the row layout.
class ItemContentLambda(
    private val items: List<*>,
    private val target : Any?,
    private val kind : Int,
) {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun Content(index: Int) {
        // The index comes from the lazy container's item count, which callers set to items.size,
        // so it stays in range.
        when (kind) {
            0 -> {
                val item = items[index] as WishListBlockItem
                WishListDealBlock(item, target as (Any?) -> Unit)
            }

            1 -> {
                val item = items[index] as SolteTiaTile
                val navigator = target as RouteNavigator
                val settings = AppSettingsLocal.current

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 5.dp)
                        .clickable(
                            onClick = remember(navigator, item) {
                                // The click action is rebuilt only when the navigator or item
                                // changes, so recompositions reuse the same lambda.
                                CategoryClickAction(2, navigator, item, settings)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    Text(text = item.title,
                        color = AppHelpers.getColors().textColor
                    )

                    // The first padding spaces the badge from the title, and the second sits
                    // inside the circle background to keep the number off its edge.
                    Text(
                        text = item.sortOrder.toString(),
                        modifier = Modifier.padding(5.dp).background(AppHelpers.getColors().badgeColor, CircleShape)
                            .padding(5.dp),
                        color = AppHelpers.getColors().textColor
                    )

                }
            }

            else -> {
                val item = items[index] as SolteTiaTile
                val selected = target as MutableState<List<*>>
                // Selection is matched by id, so a selected list of [3, 7] marks the tile whose id
                // is 7 as selected.
                val isSelected = selected.value.contains(item.id)
                // With no keys, the toggle is created once and keeps the selected state it was
                // first given.
                val onToggle = remember { SelectionToggle(selected, 2) }
                CategoryGridItem(item, isSelected, onToggle)
            }
        }
    }
}
