/*
 * Draws one page of a year pager, labeled with baseYear offset by the page index. The page that
 * matches the pager's current page is highlighted in bold and the secondary color, and the others
 * stay normal weight in neutral.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

@Composable
internal fun PagerScope.ExpiryYearPageItem(
    pagerState: PagerState,
    baseYear: Int,
    page: Int,
) {
    val textColor =
        if (pagerState.currentPage == page) LocalColors.current.secondary500 else LocalColors.current.neutral700
    val fontWeight =
        if (pagerState.currentPage == page) FontWeight.Bold else FontWeight.Normal

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = (baseYear + page).toString(),
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontWeight = fontWeight,
            fontSize = 16.sp,
        )
    }
}
