/*
 * Serves as one lazy-grid cell whose content is chosen by whatToDo. A value of 0 draws the
 * campaign banner slider driven by a PagerState, and any other value draws the Travel header with
 * category id 4. items and payload are untyped and are cast inside invoke, so callers must pair
 * them with the matching code.
 */
package app.homepage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.config.CampaignBanner
import app.theme.LocalColors
import soltetia.model.SolteTiaTile
import com.gogroopie.m.android.R

internal class HomeLazyItem(
    private val items: List<Any>,
    private val payload: Any,
    private val whatToDo: Int,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope) {

        // 0 shows the top slider, anything else the travel section
        when (whatToDo) {
            // A payload of the wrong type throws ClassCastException here. The list cast is
            // unchecked because of erasure, so it fails only when an element is used.
            0 -> HomeTopSlider(items as List<CampaignBanner>, payload as PagerState)
            else -> SectionHeader(
                items = items as List<SolteTiaTile>,
                modifier = (payload as Modifier)
                    .padding(top = 10.dp, bottom = 5.dp),
                iconResource = R.drawable.icon_travel,
                categoryNameTitle = "Travel",
                categoryId = 4,
                textColor = LocalColors.current.horizontalCategoryTravelBg,
                btnBackground = LocalColors.current.horizontalCategoryTravelBg,
            )
        }
    }
}
