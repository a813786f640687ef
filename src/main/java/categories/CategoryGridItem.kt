package categories

import androidx.compose.runtime.Composable
import app.subscriptions.ui.CategoryItem
import soltetia.model.SolteTiaTile

/** One tile of the choose-categories grid: [CategoryItem], framed while [selected]. */
@Composable
fun CategoryGridItem(category: SolteTiaTile, selected: Boolean, onToggle: (SolteTiaTile) -> Unit) =
    CategoryItem(category, selected, onToggle)
