package app.payments.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun <T : Any> PagerSelectionEffect(
    pagerState: PagerState,
    list: List<T>,
    onSelect: (T) -> Unit
) {
    // Pass the item on the current page to the caller
    LaunchedEffect(pagerState.currentPage) {
        // This runs at first composition and on each page change. The list needs an item for every
        // page, or it throws.
        val newPaymentMethod = list[pagerState.currentPage]
        onSelect(newPaymentMethod)
    }
}
