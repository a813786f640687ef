package app.deal.block

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes and colours shared by the deal cards (small, large and wish-list blocks).
 */
object DealDimens {
    val horizontalPadding = 10.dp
    val verticalPadding = 10.dp
    val cornerRadius = 5.dp
    val verticalSpacing = 10.dp
    // A plain number: callers scale it before turning it into dp.
    const val horizontalSpacing = 10f

    val priceColor = Color(0xFFE8412C)
    val specialOfferColor = Color(0xFF2E9E44)
    val oldPriceColor = Color(0xFF8A8A8A)
    val amountColor = Color(0xFFE8412C)
    val offerColor = Color(0xFF8A8A8A)

    val priceFontSize = 20.sp
    val smallFontSize = 14.sp
    val amountFontSize = 20.sp
    val offerFontSize = 14.sp
}
