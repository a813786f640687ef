package app.payments.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import payments.model.PaymentCard

/**
 * HorizontalPager needs the experimental foundation opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedCardsSlider(
    cards: List<PaymentCard>,   // List of saved cards
    onChangeCard: (PaymentCard?) -> Unit,            // Callback for selection
    onDelete: (String) -> Unit     // Called to delete a card
) {
    // pageCount is a lambda, so the pager reads the current card count rather than a fixed number.
    val pagerState = rememberPagerState(pageCount = { cards.size })

    // When the page or the card on it changes, send the selected card to parent
    LaunchedEffect(pagerState.currentPage, cards.getOrNull(pagerState.currentPage)) {
        // Also runs on first composition, so the first card is reported without a swipe; with no
        // cards, getOrNull sends null instead of throwing.
        onChangeCard(cards.getOrNull(pagerState.currentPage))
    }

    // Responsive width for cards and pager page size
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Width left for peeking at the neighbouring cards
    val paddingWidth = screenWidth * 0.05f

    // Root Column contains pager + dots
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --------------------------------------- CARD PAGER ---------------------------------------
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()     // Full width
                .height(230.dp),    // Card height
            contentPadding = PaddingValues(
                horizontal = paddingWidth / 2
            )
        ) { page ->
            PaymentCardItem(cards[page]) { onDelete(it.reference) } // Render card item with delete callback
        }

        // ---------------------------- Dots Indicator Between HorizontalPager ----------------------------
        // Show only if more than one card
        if (cards.size > 1) {
            // With a single card there is no other page to point to, so the dots are left out.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // One dot per page, and pageCount equals cards.size; the current page's dot is
                // dark grey, the rest light grey.
                repeat(pagerState.pageCount) { index ->
                    val isSelected = pagerState.currentPage == index
                    // Simple Text
                    Text(
                        text = ".",
                        color = if (isSelected) Color.DarkGray else Color.LightGray,
                        fontSize = 50.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
