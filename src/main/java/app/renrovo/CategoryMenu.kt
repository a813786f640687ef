/*
 * Draws a horizontally scrolling row of pill-shaped category labels, each filled with a vertical
 * gradient built from the selected or unselected color list. The caller owns the selection: taps
 * only go to the callback, the highlight follows selectedId, and each new id relaunches the scroll
 * effect with the shared list state.
 */
package app.renrovo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import soltetia.model.SolteTiaTile

@Composable
fun HorizontalCategoryMenu(
    categories: List<SolteTiaTile>,
    selectedId: Int?,
    onSelectedCategory: (SolteTiaTile) -> Unit,
    selectedColors: List<Color>,
    unselectedColors: List<Color>
) {

    val listState = rememberLazyListState()

    // Held in remember so the value survives recompositions, and every run of the effect below
    // receives the same holder.
    val lastScrolledTo = remember { mutableStateOf<Int?>(null) }

    // remember is keyed on the colors, so the gradient follows the colors passed in.
    val selectedBrush = remember(selectedColors) {
        Brush.verticalGradient(selectedColors)
    }

    val unselectedBrush = remember(unselectedColors) {
        Brush.verticalGradient(unselectedColors)
    }

    // Keyed only on selectedId, so a new id cancels any running effect and starts another, while a
    // change to categories alone does not restart it.
    LaunchedEffect(selectedId) { ScrollToSegmentEffect(selectedId, categories, listState, lastScrolledTo) }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        itemsIndexed(categories) { _, category ->

            val brush =
                if (selectedId != null && category.id == selectedId)
                    // A null selectedId highlights no tile, and if several tiles share the id,
                    // each of them is highlighted.
                    selectedBrush
                else
                    unselectedBrush

            // Modifier order matters here: background fills the whole pill, but clickable follows
            // padding and so covers only the area inside the 15 by 10 dp inset.
            Column(
                modifier = Modifier
                    .background(brush, CircleShape)
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickable {
                        // Only reports the tap; the highlight moves once the caller passes the new
                        // id back as selectedId.
                        onSelectedCategory(category)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = category.title,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}
