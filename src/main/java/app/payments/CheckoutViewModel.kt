package app.payments

import base.BaseViewModel
import checkout.CheckoutHelpers
import discounts.DiscountValuesHelper
import formatting.AmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.AppliedDiscount
import models.BrowserDetails
import models.CardForm
import payments.model.DiscountConversionResult
import models.FingerPrintAddress
import payments.model.FingerPrintRequest
import state.LoadingState
import state.RequestState
import storage.Prefs

class CheckoutViewModel : BaseViewModel() {

    /**
     * Positional arguments must match BuyPaymentsUiState's parameter order.
     */
    val stateFlow = MutableStateFlow(
        BuyPaymentsUiState(
            RequestState(), RequestState(), RequestState(), RequestState(), "newcard", "", null, 0, 0, 1, 0, null,
            RequestState(), null, RequestState(), DiscountConversionResult(), null, RequestState(), "", 0, 0.0,
            FingerPrintRequest("", "0", "", FingerPrintAddress("", "", "", "", ""),
                BrowserDetails(0, 0, 0, "", "", "", "", "", "", "", "", "", "", false)),
            RequestState(), RequestState(), RequestState()
        )
    )
    val uiState = stateFlow.asStateFlow()

    fun reset() {
    stateFlow.update { it.copy(paymentRequest = null, discountResponse = RequestState()) }
}

    fun buildPaymentRequest(): CardForm {
    val paymentRequest = uiState.value.paymentRequest
    val discount = uiState.value.discountResponse.data
    val price = uiState.value.selectedPriceAmount
    val quantity = uiState.value.quantity
    var appliedDiscount: AppliedDiscount? = null
    // A discount needs a pending paymentRequest, a loaded discount and a nonzero price.
    if (paymentRequest != null && discount != null && price != 0.0) {
        val code = paymentRequest.promoCode ?: ""
        val subtotal = price * quantity
        val maxQuantity = discount.maxQuantity
        val minQuantity = discount.minQuantity
        // A 1..25 range applies to any quantity
        if (minQuantity == 1 && maxQuantity == 25 || quantity <= maxQuantity && minQuantity <= quantity) {
            val type = discount.type
            val value = discount.value
            // Percent types take value from the subtotal, e.g. price 2.5 × quantity 4 = 10.0;
            // other types use value as the amount.
            var amount = if (type == "percent") {
                CheckoutHelpers.percentOf(value, subtotal).value ?: 0.0
            } else {
                value
            }
            // Negative amounts are clamped to 0.0, but nothing caps the amount at the subtotal.
            if (amount < 0.0) {
                amount = 0.0
            }
            val formatted = AmountFormatter.format(amount)
            // value is truncated for the message, e.g. 12.5 gives "12% discount applied".
            val message = if (type == "percent") "${value.toInt()}% discount applied"
                else AmountFormatter.format(amount) + " discount applied"
            appliedDiscount = AppliedDiscount(amount, formatted, code, message, discount.type, discount.id)
        }
    }
    val currentQuantity = uiState.value.quantity
    val dealId = uiState.value.dealId
    val dealKey = uiState.value.dealKey
    val affiliateTag = Prefs.get("affilaiteTag", "android.store.example")
    val code = appliedDiscount?.code ?: ""
    val discountAmount = appliedDiscount?.amount ?: 0.0
    // The sharer is sent only when shareValue is positive.
    val sharer = if (uiState.value.shareValue > 0) Prefs.get("sharer", "") else ""
    val inviter = Prefs.get("inviter", "")
    // Fields not set here are filled with empty strings and 0.
    return CardForm(currentQuantity, dealId, dealKey, affiliateTag, "", inviter, sharer, "", "", "", "", "", "", "", "", 0, code, discountAmount)
}

    fun loadHistoryTransaction(transactionId: String) {
    val current = uiState.value.historyTransaction
    // The fetch is skipped only when the loaded transaction has the same id.
    if (current.isLoaded) {
        if (current.data?.transactionId == transactionId) return
    }
    stateFlow.update { it.copy(historyTransaction = LoadingState()) }
    scope.launch(Dispatchers.IO) { fetchHistoryTransaction(transactionId) }
}

    // force: reload even if cards are already loaded; silent: keep the current state while loading
    fun reload(force: Boolean, silent: Boolean) {
    if (!force && uiState.value.savedCards.isLoaded) return
    if (!silent) {
        stateFlow.update { it.copy(savedCards = LoadingState()) }
    }
    scope.launch(Dispatchers.IO) { fetchSavedCards() }
}

    fun restart() {
    clearOrder()
    // clearOrder runs first, then the selections reset and quantity returns to 1.
    stateFlow.update { it.copy(
        selectedPaymentCountry = null,
        selectedExpiryMonth = 0,
        selectedExpiryYear = 0,
        quantity = 1,
        paymentRequest = null,
        discountResponse = RequestState(),
        paymentResponse = null,
        createPayment = RequestState()
    ) }
    // This runs after the reset because it reads the updated state.
    selectDefaultAddress()
    // A stored card reference picks the saved tab; otherwise the new card tab is shown.
    setTab(if (stateFlow.value.activePaymentCardRef.isNotEmpty()) "saved" else "newcard")
}

    fun clearOrder() {
    stateFlow.update { it.copy(
        discountResponse = RequestState(),
        submission = RequestState(),
        transaction = RequestState(),
        cart = RequestState(),
        request = null,
        paymentRequest = null,
        discountConversionResult = DiscountConversionResult()
    ) }
}

    fun clearAppliedCode() {
    stateFlow.update { it.copy(selectedExpiryYear = 0, paymentRequest = null, discountResponse = RequestState(), discountConversionResult = DiscountConversionResult()) }
}

    fun setPosition(month: Int, year: Int) {
    stateFlow.update { it.copy(selectedExpiryMonth = month, selectedExpiryYear = year) }
}

    fun setTab(tab: String) {
    stateFlow.update { it.copy(activeTab = tab) }
}

    fun selectDefaultAddress() {
    // If GB is already selected, nothing changes.
    if (stateFlow.value.selectedPaymentCountry?.countryCode == "GB") return
    val c = stateFlow.value.paymentCountries
    if (c.isSuccess) {
        val d = c.data!!
        // There is no break, so if several entries match, the last GB entry wins. If countries are
        // not loaded, the selection stays.
        d.forEach { country ->
            if (country.countryCode == "GB") {
                stateFlow.update { it.copy(selectedPaymentCountry = country) }
            }
        }
    }
}

    fun applyDiscount(quantity: Int) {
    // Quantity is passed in, while price and the discount response come from the current state.
    val result = DiscountValuesHelper.load(uiState.value.selectedPriceAmount, quantity, uiState.value.discountResponse)
    stateFlow.update { it.copy(discountConversionResult = result) }
}

    fun showError(message: String) {
    // The message is stored in submission, replacing any earlier submission state.
    stateFlow.update { it.copy(submission = LoadingState(message)) }
}

    fun submitOrder(request: CardForm) {
    // The request and loading state are set before launching, so the result lands on top of them.
    stateFlow.update { it.copy(request = request, submission = LoadingState()) }
    scope.launch(Dispatchers.IO) { performSubmitOrder(request) }
}


}
