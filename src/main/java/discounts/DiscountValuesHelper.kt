package discounts

import app.common.CommonUtils
import checkout.CheckoutHelpers
import payments.model.DiscountConversionResult
import payments.model.DiscountResponse
import payments.model.RemotePaymentRequest
import pricing.discountAmount
import state.RequestState

/** The promo code call and the discount it gives on the current order. */
object DiscountValuesHelper {
    suspend fun loadPromo(request: RemotePaymentRequest): RequestState = CheckoutHelpers.loadPromo(request)

    /**
     * The discount of a loaded promo code on [quantity] x [price] and its message ("10% discount
     * applied", "£5 discount applied"); amount 0.0 and no message when it does not apply.
     */
    fun load(price: Double, quantity: Int, discountResponse: RequestState): DiscountConversionResult {
        val discount = discountResponse.data as? DiscountResponse ?: return DiscountConversionResult()
        val amount = discountAmount(price, quantity, discount) ?: return DiscountConversionResult()
        val message = if (discount.discountType == "percent") "${discount.amount.toInt()}% discount applied"
            else CommonUtils.formatCurrency(amount) + " discount applied"
        return DiscountConversionResult(amount, message)
    }
}
