/*
 * Renders the Products section header as a lazy-grid cell. It forwards the tiles to SectionHeader
 * with the products icon, category id 2, the theme's product colour for text and button, and 10 dp
 * top and 5 dp bottom padding.
 */
package app.homepage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import com.gogroopie.m.android.R
import soltetia.model.SolteTiaTile

internal class HomeProductsItem(
    private val items: List<SolteTiaTile>
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope) {

        SectionHeader(
            items = items,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp),
            iconResource = R.drawable.icon_products,
            categoryNameTitle = "Products",
            categoryId = 2,
            textColor = LocalColors.current.horizontalCategoryProductBg,
            btnBackground = LocalColors.current.horizontalCategoryProductBg
        )

    }
}
