/*
 * Holds one priced option of a deal and presents it as a ListItem, giving list code a display
 * title, an unavailability flag and a formatted amount.
 */
package app.deal2

import app.common.CommonUtils
import app.nav.ListItem

data class DealPrice(
    val priceId: Int,
    val dealKey: String,
    val title: String,
    val fullTitle: String,
    val offerTitle: String,
    val optionTitle: String,
    val hasGroupOption: Boolean,
    val amount: Double,
    val discount: Double,
    val actualPrice: Double,
    val isSpecialOffer: Boolean,
    val isAvailable: Boolean,
    val soldOut: Boolean,
    val delivery: DealDelivery
) : ListItem {

    /**
     * Only the id, title, amount and delivery vary; every other field is fixed, so items built
     * here are available and not sold out, and show no suffix.
     */
    constructor(priceId: Int, title: String, amount: Double, delivery: DealDelivery) : this(
        priceId = priceId,
        dealKey = "5tgsfh3xbw",
        title = title,
        fullTitle = "",
        offerTitle = "",
        optionTitle = "description of what the image contains",
        hasGroupOption = false,
        amount = amount,
        discount = 0.0,
        actualPrice = 49.99,
        isSpecialOffer = false,
        isAvailable = true,
        soldOut = false,
        delivery = delivery
    )

    /**
     * Builds from optionTitle, not title; a sold-out option "Large" shows as "Large - SOLD OUT".
     */
    override fun getDisplayTitle(): String = buildString {
        append(optionTitle)
        if (soldOut) append(" - SOLD OUT")
    }

    override fun isUnavailable(): Boolean = !isAvailable

    /**
     * Formats amount, not actualPrice or discount.
     */
    override fun formatAmount(): String {
        return CommonUtils.formatCurrency(amount)
    }
}
