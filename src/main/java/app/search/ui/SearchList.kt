/*
 * Shows deal items in a vertical grid with one or two fixed columns and jumps back to the top
 * whenever the item list changes. The grid cells come from GridItemsLambda built with
 * CardType.NONE.
 */
package app.search.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.deal2.DealItem
import app.renrovo.GridItemsLambda

@Composable
fun SearchList(items: List<DealItem>,isOneColumn: Boolean){
    val state = rememberLazyGridState()
    // The effect is keyed on items, so a new list restarts it and scrolls to item 0. A
    // recomposition with an equal list does not restart it.
    LaunchedEffect (items){
        ScrollToTopEffect(state).invoke(coroutineScope = this)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = if (isOneColumn) 1 else 2),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        state = state,
        content = GridItemsLambda(CardType.NONE, isOneColumn, items) as LazyGridScope.() -> Unit
    )
}
