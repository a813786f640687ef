package app.renrovo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import soltetia.model.SolteTiaTile

/**
 * Content type of the category chips of a LazyRow ([kind] 0): none, as itemsIndexed gives when no
 * content type is passed.
 */
class CategoryChipLambda(private val categories: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * One category chip of a LazyRow, as in [HorizontalCategoryMenu]: a pill filled with
 * [selectedBrush] for the category whose id is [selectedId], [unselectedBrush] otherwise; a tap
 * reports the category (the caller passes back the new selection).
 */
fun SelectableItemList(
    categories: List<*>,
    selectedId: Int?,
    selectedBrush: Brush,
    unselectedBrush: Brush,
    onSelectedCategory: (Any?) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val category = categories[index] as SolteTiaTile
    val brush = if (selectedId != null && category.id == selectedId) selectedBrush else unselectedBrush
    Column(
        modifier = Modifier
            .background(brush, CircleShape)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .clickable { onSelectedCategory(category) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = category.title, color = Color.White, fontSize = 16.sp)
    }
}
