package app.subscriptions.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/** The category grid's full-width rows: the title on top, a 24dp gap below the last tiles. */
object ChooseCategoryGridItems {
    val header: @Composable LazyGridItemScope.() -> Unit = { ChooseCategoryTitleLambda(this) }
    val footer: @Composable LazyGridItemScope.() -> Unit = { ChooseCategorySpacerLambda(this) }
}

/** Kotlin name of the grid rows as ListContentLambda reads them (Java sees the CategoryItem file). */
typealias ChooseCategoryItemKt = ChooseCategoryGridItems
