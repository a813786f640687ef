/*
 * Draws a 50dp-high row that summarizes a user profile in three equal-width columns of white text:
 * credit balance, total savings across orders, and order count. Thin vertical dividers separate
 * the columns. Credits and savings are formatted through CommonUtils.formatCurrency. Savings are
 * recomputed from user.orders every time the function composes, because nothing is remembered and
 * no state is held beyond the passed UserProfile.
 */
package app.profile.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.CommonUtils
import app.profile.model.UserProfile

@Composable
fun renderUserSummary(user: UserProfile) {
    // Shared by both dividers; fillMaxHeight stretches it to the Row's 50dp, and because padding
    // comes before width and background, each divider takes 11dp of width with only the 1dp centre
    // line painted white.
    val modifier_divider = Modifier
        .fillMaxHeight()
        .padding(horizontal = 5.dp, vertical = 0.dp)
        .width(1.dp)
        .background(Color.White)
    Row(
        modifier = Modifier
            .padding(all = 20.dp)
            .height(
                50.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on all three value columns splits the width left over after the two dividers
        // equally, so fillMaxWidth is capped at that share.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "YOUR CREDITS", fontSize = 10.sp, color = Color.White)
            Text(text = CommonUtils.formatCurrency(user.profile.credits),
                fontSize = 24.sp,
                color = Color.White
            )
        }
        Column(
            modifier = modifier_divider,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "YOUR SAVINGS", fontSize = 10.sp, color = Color.White)
            // Savings are the summed differences between the actual price and the paid amount of each order
            var totalSavings = 0.0
            if (user.orders.isNotEmpty()) {
                // Each order adds actualPrice minus amount, so actualPrice 12 and amount 9 adds
                // 3.0, while an amount above actualPrice yields a negative difference that lowers
                // the total; an empty list leaves 0.0.
                user.orders.forEach { order ->
                    if (order.actualPrice != order.amount)
                        totalSavings += (order.actualPrice.toDouble() - order.amount.toDouble())
                }
            }
            Text(text = CommonUtils.formatCurrency(totalSavings),
                fontSize = 24.sp,
                color = Color.White
            )
        }
        Column(
            modifier = modifier_divider,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "ORDERS", fontSize = 10.sp, color = Color.White)
            // Counts every order, including those that contributed nothing to savings, and prints
            // the raw number without currency formatting.
            Text(text = "${user.orders.size}", fontSize = 24.sp, color = Color.White)
        }
    }
}
