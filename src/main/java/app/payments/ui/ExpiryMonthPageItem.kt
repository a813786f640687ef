/*
 * Draws one page of a month pager. The page index picks the label from monthNames, and the page
 * that equals the pager's current page is shown bold in the secondary color while the others stay
 * normal weight in neutral.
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
internal fun PagerScope.ExpiryMonthPageItem(
    pagerState: PagerState,
    page: Int,
) {
    // Both style values read currentPage, a snapshot state, so the visible pages restyle when the
    // pager settles on a new page.
    val textColor =
        if (pagerState.currentPage == page) LocalColors.current.secondary500 else LocalColors.current.neutral700
    val fontWeight =
        if (pagerState.currentPage == page) FontWeight.Bold else FontWeight.Normal

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = monthNames[page],
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontWeight = fontWeight,
            fontSize = 16.sp,
        )
    }
}
