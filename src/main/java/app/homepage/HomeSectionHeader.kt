/*
 * Renders a section header: a row holding an icon and a large bold title, with a horizontal menu
 * of the given tiles below it. Both the title colour and the menu's navigation action depend on
 * categoryId. The action is remembered, so the menu gets the same object across recompositions
 * until the navigator or categoryId changes.
 */
@file:JvmName("HomeSectionHeader")

package app.homepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.renrovo.HorizontalCategoryMenu
import app.nav.LocalNavigator
import app.theme.LocalColors
import app.theme.LocalShapes
import soltetia.model.SolteTiaTile

@Composable
fun SectionHeader(
    items: List<SolteTiaTile>,
    modifier: Modifier,
    iconResource: Int,
    categoryNameTitle: String,
    categoryId: Int,
    textColor: List<Color>,
    btnBackground: List<Color>
) {
    val navigator = LocalNavigator.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description. Its start padding comes from the theme's
            // shapes, while the gap before the title is a fixed 5.dp.
            Image(
                painter = painterResource(id = iconResource),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = LocalShapes.current.c, top = 0.dp, end = 5.dp, bottom = 0.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Inside,
            )

            Text(
                categoryNameTitle,
                color = if (categoryId == 4) Color.White else LocalColors.current.neutral700,
                fontSize = 35.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Keyed on both values, so a header that is recomposed with a different categoryId builds
        // a new action instead of keeping one bound to the old id.
        val navigateAction = remember(navigator, categoryId) {
            DealListNavigator(navigator, categoryId)
        }
        // The tiles and both colour lists are passed through unchanged, with null as the second
        // argument.
        HorizontalCategoryMenu(items, null, navigateAction, textColor, btnBackground)
    }
}
