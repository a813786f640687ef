/*
 * Renders the Activities section header as a lazy-grid cell. It hands the tiles to SectionHeader
 * with the activities icon, category id 6 and the theme's activities colour for both text and
 * button. Kids, Products and the non-zero branch of HomeLazyItem follow the same pattern with
 * their own icon, id and colour.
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

internal class HomeActivitiesItem(
    private val items: List<SolteTiaTile>
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope) {

        SectionHeader(
            items = items,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp),
            iconResource = R.drawable.icon_activities,
            categoryNameTitle = "Activities",
            categoryId = 6,
            textColor = LocalColors.current.horizontalCategoryActivitiesBg,
            btnBackground = LocalColors.current.horizontalCategoryActivitiesBg
        )
    }
}
