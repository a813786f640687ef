/*
 * Draws the rows in a plain scrolling Column, so every visible row is composed at once. Each row
 * takes its colours, radio state, extra lines and amount from the item itself. The invoke operator
 * lets callers write PaymentMethodsList(...) like a composable call, and the static method serves
 * Java callers; both draw the same list.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.ListItem
import app.theme.LocalColors

/**
 * A selectable list for the bottom sheets (price options, group prices, payment countries, sort
 * options): one row per item that is not hidden, with a radio button marking [selected]. A tap
 * on an available row hands its item to onSelected; unavailable rows are dimmed and ignore taps.
 */
object PaymentMethodsList {
    @Composable
    operator fun invoke(paymentMethods: List<ListItem>, selected: ListItem?, onSelected: (ListItem) -> Any?) {
        showPaymentMethods(paymentMethods, selected, onSelected)
    }

    @JvmStatic
    @Composable
    fun showPaymentMethods(paymentMethods: List<ListItem>, selected: ListItem?, onSelected: (ListItem) -> Any?) {
        val colors = LocalColors.current
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Hidden items are dropped before layout, so they get neither a row nor a divider.
            paymentMethods.filter { !it.isHidden }.forEach { item ->
                val unavailable = item.isUnavailable()
                // Unavailable rows use the dimmer neutral400 for both the title and the amount;
                // available rows use neutral900.
                val textColor = if (unavailable) colors.neutral400 else colors.neutral900
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !unavailable) { onSelected(item) }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The selection is matched with ==, so a null selected marks no row.
                    RadioButton(selected = item == selected, disabled = unavailable)
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = item.getDisplayTitle(), color = textColor, fontSize = 16.sp)
                        // The subtitle and the description each get their own line, in that order,
                        // and only when not empty.
                        listOf(item.subtitle(), item.description).filter { it.isNotEmpty() }.forEach {
                            Text(text = it, color = colors.neutral500, fontSize = 14.sp)
                        }
                    }
                    val amount = item.formatAmount()
                    // When formatAmount gives an empty string, the row has no amount column and
                    // the text column takes the full width.
                    if (amount.isNotEmpty()) {
                        Text(text = amount, color = textColor, fontSize = 16.sp)
                    }
                }
                // A divider follows every visible row, the last one included.
                HorizontalDivider(color = colors.borderPrimary)
            }
        }
    }
}
