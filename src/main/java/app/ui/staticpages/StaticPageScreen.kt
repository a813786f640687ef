/*
 * Compose screen that shows a static page. It puts the title as a large heading above the HTML
 * body, which is rendered with images. Both sit in one vertically scrolling column on the theme's
 * primary background.
 */
package app.ui.staticpages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.DataUtil
import app.theme.LocalColors
import staticpages.StaticPageItem

@Composable
fun showStaticPage(staticPage: StaticPageItem) {
    // Padding comes before verticalScroll, so the 10 dp inset stays fixed while the content
    // scrolls inside it. rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.backgroundPrimary)
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title's own 10 dp padding adds to the column's, so its text sits 20 dp from the
        // column's edges.
        Text(
            text = staticPage.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            color = LocalColors.current.pageTitle,
            fontSize = 28.sp,
        )
        // Whatever this helper renders from the HTML body is laid out below the title and scrolls
        // with it.
        DataUtil.htmlTextWithImages(staticPage.body)
    }
}
