package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.nav.ListItem
import kotlinx.coroutines.CoroutineScope

/**
 * Entry content of LazyListContent: entry index of items drawn as a bordered chip with its title,
 * filled with selectedColor while it is the item held in selectedState; a click runs
 * ScrollToItemAction2 (select, scroll to it within allItems, then onItemClick).
 */
fun IconStarUpdate(
    items: List<ListItem>,
    borderColor: Color,
    textColor: Color,
    selectedColor: Color,
    unselectedColor: Color,
    scope: CoroutineScope,
    listState: LazyListState,
    allItems: List<ListItem>,
    onItemClick: (ListItem) -> Unit,
    selectedState: MutableState<Any?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val shape = RoundedCornerShape(16.dp)
    Box(
        Modifier
            .padding(4.dp)
            .border(1.dp, borderColor, shape)
            .background(if (selectedState.value == item) selectedColor else unselectedColor, shape)
            .clickable { ScrollToItemAction2(item, scope, selectedState, listState, allItems, onItemClick).invoke() }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(item.getDisplayTitle(), color = textColor)
    }
}
