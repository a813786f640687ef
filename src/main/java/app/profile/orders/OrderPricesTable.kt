/*
 * Lays out an order's money and date fields as a two-column grid of label-over-value cells.
 * OrderPricesTable formats four UserOrder fields with CommonUtils.formatCurrency or formatDate and
 * passes each to the private OrderPriceCell, which stacks a small grey label above a larger dark
 * value.
 */
package app.profile.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.CommonUtils
import app.profile.model.UserOrder
import app.util2.formatDate
import app.util3.AppHelpers

/** The order's prices and dates in two columns: paid and bought on, original price and valid until. */
@Composable
fun OrderPricesTable(order: UserOrder) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the row's width in half between the two columns, whatever the length
        // of their text.
        Column(modifier = Modifier.weight(1f)) {
            OrderPriceCell("Paid", CommonUtils.formatCurrency(order.amount))
            OrderPriceCell("Bought on", order.purchasedOn.formatDate())
        }
        Column(modifier = Modifier.weight(1f)) {
            OrderPriceCell("Original price", CommonUtils.formatCurrency(order.actualPrice))
            OrderPriceCell("Valid until", order.validUntil.formatDate())
        }
    }
}

/**
 * Colors are read from AppHelpers.getColors() on each composition.
 */
@Composable
private fun OrderPriceCell(label: String, value: String) {
    // The label's vertical padding spaces it from the value above and from its own value below.
    Text(
        text = label,
        modifier = Modifier.padding(vertical = 5.dp),
        color = AppHelpers.getColors().neutral500,
        fontSize = 12.sp
    )
    Text(text = value, color = AppHelpers.getColors().neutral900, fontSize = 18.sp)
}
