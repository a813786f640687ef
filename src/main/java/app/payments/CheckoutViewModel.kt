package app.payments

import adyen.com.adyencse.pojo.Card
import app.base.BaseViewModel
import app.common.CommonUtils
import app.deal2.DealItem
import app.payments.ui.BuyClickTracker
import app.util2.AppUtils3
import checkout.CheckoutHelpers
import discounts.DiscountValuesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payments.model.DiscountResponse
import payments.model.DiscountValues
import payments.model.NewCardFormData
import payments.model.PaymentBuyData
import payments.model.PaymentCard
import payments.model.RemotePaymentRequest
import payments.model.DiscountConversionResult
import payments.model.FingerPrintRequestData
import payments.model.PaymentTransaction
import payments.model.FingerPrintRequest
import state.ApiState
import state.RequestState
import staticpages.PaymentCountry
import java.util.Date

class CheckoutViewModel : BaseViewModel() {

    /**
     * Positional arguments must match BuyPaymentsUiState's parameter order.
     */
    val stateFlow = MutableStateFlow(
        PaymentsState(
            RequestState(), RequestState(), RequestState(), RequestState(), "newcard", "", null, 0, 0, 1, 0, null,
            RequestState(), null, RequestState(), DiscountConversionResult(), null, RequestState(), "", 0, 0.0,
            FingerPrintRequest("", "0", "", FingerPrintRequestData("", "", "", "", ""),
                PaymentBuyData(0, 0, 0, "", "", "", "", "", "", false, "", "", "", "")),
            RequestState(), RequestState(), RequestState()
        )
    )
    val uiState = stateFlow.asStateFlow()

    /** The checkout state, under the name the logout action updates it by. */
    val state: MutableStateFlow<PaymentsState> get() = stateFlow

    /**
     * Selects price option [option] (the option id as a string, as the routes pass it) and, as
     * StartBuyLambda does, its price: the amount of the matching entry of [prices], 0.0 when none
     * matches. An option that is not a number selects no option (0).
     */
    fun selectPriceOption(option: String, prices: List<app.deal2.DealPrice> = emptyList()) {
        val priceOption = option.toIntOrNull() ?: 0
        val amount = prices.find { it.priceId == priceOption }?.amount ?: 0.0
        stateFlow.update { it.copy(selectedPriceOption = priceOption) }
        stateFlow.update { it.copy(selectedPriceAmount = amount) }
    }

    fun reset() {
    stateFlow.update { it.copy(discountRequest = null, discountResponse = RequestState()) }
}

    fun buildPaymentRequest(): RemotePaymentRequest {
    val paymentRequest = uiState.value.discountRequest
    val discount = uiState.value.discountResponse.data as DiscountResponse?
    val price = uiState.value.selectedPriceAmount
    val quantity = uiState.value.quantity
    var appliedDiscount: DiscountValues? = null
    // A discount needs a pending paymentRequest, a loaded discount and a nonzero price.
    if (paymentRequest != null && discount != null && price != 0.0) {
        val code = paymentRequest.discountCode ?: ""
        val subtotal = price * quantity
        val maxQuantity = discount.maximumQuantity
        val minQuantity = discount.minimumQuantity
        // A 1..25 range applies to any quantity
        if (minQuantity == 1 && maxQuantity == 25 || quantity <= maxQuantity && minQuantity <= quantity) {
            val type = discount.discountType
            val value = discount.amount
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
            val formatted = CommonUtils.formatCurrency(amount)
            // value is truncated for the message, e.g. 12.5 gives "12% discount applied".
            val message = if (type == "percent") "${value.toInt()}% discount applied"
                else CommonUtils.formatCurrency(amount) + " discount applied"
            appliedDiscount = DiscountValues(amount, formatted, code, message, type, discount.expiryDate.toLong())
        }
    }
    val currentQuantity = uiState.value.quantity
    val dealId = uiState.value.selectedPriceOption
    val dealKey = uiState.value.dealKey
    val affiliateTag = AppUtils3.getPreference("affilaiteTag", "android.store.example")
    val code = appliedDiscount?.discountCode ?: ""
    val discountAmount = appliedDiscount?.amount ?: 0.0
    // The sharer is sent only when shareValue is positive.
    val sharer = if (uiState.value.shareValue > 0) AppUtils3.getPreference("sharer", "") else ""
    val inviter = AppUtils3.getPreference("inviter", "")
    // Fields not set here are filled with empty strings and 0.
    return RemotePaymentRequest(currentQuantity, dealId, dealKey, affiliateTag, "", inviter, sharer, "", "", "", "", "", "", "", "", 0, code, discountAmount)
}

    fun loadHistoryTransaction(transactionId: String) {
    val current = uiState.value.historyTransaction
    // The fetch is skipped only when the loaded transaction has the same id.
    if (current.isSuccess()) {
        if ((current.data as PaymentTransaction?)?.transactionId == transactionId) return
    }
    stateFlow.update { it.copy(historyTransaction = ApiState()) }
    scope.launch(Dispatchers.IO) { paymentCountryUpdate(transactionId, this@CheckoutViewModel) }
}

    // force: reload even if cards are already loaded; silent: keep the current state while loading
    fun reload(force: Boolean, silent: Boolean) {
    if (!force && uiState.value.paymentCards.isSuccess()) return
    if (!silent) {
        stateFlow.update { it.copy(paymentCards = ApiState()) }
    }
    scope.launch(Dispatchers.IO) { savedStateUpdate(this@CheckoutViewModel) }
}

    fun restart() {
    clearOrder()
    // clearOrder runs first, then the selections reset and quantity returns to 1.
    stateFlow.update { it.copy(
        selectedPaymentCountry = null,
        selectedExpiryMonth = 0,
        selectedExpiryYear = 0,
        quantity = 1,
        discountRequest = null,
        discountResponse = RequestState(),
        paymentRequest = null,
        paymentResponse = RequestState()
    ) }
    // This runs after the reset because it reads the updated state.
    selectDefaultAddress()
    // A stored card reference picks the saved tab; otherwise the new card tab is shown.
    setTab(if (stateFlow.value.activePaymentCardRef.isNotEmpty()) "saved" else "newcard")
}

    fun clearOrder() {
    stateFlow.update { it.copy(
        discountResponse = RequestState(),
        paymentResponse = RequestState(),
        transaction = RequestState(),
        fingerPrintResponse = RequestState(),
        paymentRequest = null,
        discountRequest = null,
        discountConversionResult = DiscountConversionResult()
    ) }
}

    fun clearAppliedCode() {
    stateFlow.update { it.copy(discountRequest = null, discountResponse = RequestState(), discountConversionResult = DiscountConversionResult()) }
}

    fun setPosition(month: Int, year: Int) {
    stateFlow.update { it.copy(selectedExpiryMonth = month, selectedExpiryYear = year) }
}

    fun setTab(tab: String) {
    stateFlow.update { it.copy(activeTab = tab) }
}

    fun selectDefaultAddress() {
    // If GB is already selected, nothing changes.
    if (stateFlow.value.selectedPaymentCountry?.value == "GB") return
    val c = stateFlow.value.paymentCountries
    if (c.isSuccess()) {
        val d = c.data as List<PaymentCountry>
        // There is no break, so if several entries match, the last GB entry wins. If countries are
        // not loaded, the selection stays.
        d.forEach { country ->
            if (country.value == "GB") {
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
    // The message is stored in paymentResponse, replacing any earlier payment state.
    stateFlow.update { it.copy(paymentResponse = ApiState(message)) }
}

    fun submitOrder(request: RemotePaymentRequest) {
    // The request and loading state are set before launching, so the result lands on top of them.
    stateFlow.update { it.copy(paymentRequest = request, paymentResponse = ApiState()) }
    scope.launch(Dispatchers.IO) { performSubmitOrder(request) }
}

    // Quantity stays within 1..25; the discount is recomputed for the new quantity.
    fun increaseQuantity() {
    if (uiState.value.quantity < 25) {
        val quantity = uiState.value.quantity + 1
        stateFlow.update { it.copy(quantity = quantity) }
        applyDiscount(quantity)
    }
}

    fun decreaseQuantity() {
    if (uiState.value.quantity > 1) {
        val quantity = uiState.value.quantity - 1
        stateFlow.update { it.copy(quantity = quantity) }
        applyDiscount(quantity)
    }
}

    // Nothing is left to pay, so the order goes as a credits order.
    fun payNow(deal: DealItem) {
    BuyClickTracker(this, deal, 0).invoke()
}

    fun payWithPaypal() {
    submitOrder(buildPaymentRequest().copy(type = "paypal"))
}

    fun setActivePaymentCard(card: PaymentCard) {
    stateFlow.update { it.copy(activePaymentCardRef = card.reference) }
}

    // The saved-card slider reports the card on screen, or null when there is none.
    fun onPaymentCardSelected(card: PaymentCard?) {
    if (card != null) setActivePaymentCard(card)
}

    fun selectPaymentCountry(country: PaymentCountry) {
    stateFlow.update { it.copy(selectedPaymentCountry = country) }
}

    fun closeDiscountView() = clearAppliedCode()

    // Drops the last order attempt (its request, answer, transaction and fingerprint) and keeps
    // the quantity, the promo code and the selections.
    fun clearDraft() {
    stateFlow.update { it.copy(
        paymentRequest = null,
        paymentResponse = RequestState(),
        transaction = RequestState(),
        fingerPrintResponse = RequestState()
    ) }
}

    /**
     * Encrypts the card with the payment provider's public key (Adyen client-side encryption) and
     * submits a newcard order with the encrypted data and the billing address.
     */
    fun payWithNewCard(data: NewCardFormData) {
    // Falls back to an empty key when payment settings have not loaded.
    val publicKey = uiState.value.adyenKey.data as String? ?: ""
    val expiryMonth = uiState.value.selectedExpiryMonth
    val expiryYear = uiState.value.selectedExpiryYear
    var failed = false
    val encrypted = try {
        // The builder trims the holder name and strips whitespace from the other fields.
        Card.Builder()
            .setHolderName(data.cardHolderName)
            .setCvc(data.cvc)
            .setExpiryMonth(expiryMonth.toString())
            .setExpiryYear(expiryYear.toString())
            .setGenerationTime(Date())
            .setNumber(data.cardNumber)
            .build()
            .serialize(publicKey)
    } catch (e: Exception) {
        failed = true
        "${e::class.simpleName}: ${e.localizedMessage}"
    }
    // A failed encryption is caught, flagged and turned into "ClassName: message" text, so this
    // check is what tells an error apart from real card data.
    if (failed) {
        if (encrypted.contains("number must be")) {
            showError("Invalid card number")
        } else if (encrypted.contains("cvc must be")) {
            showError("Invalid CVC")
        } else {
            showError("Invalid payment card details")
        }
    } else {
        submitOrder(buildPaymentRequest().copy(
            type = "newcard",
            code = encrypted,
            houseNo = data.houseNo,
            street = data.street,
            city = data.city,
            postcode = data.postcode,
            country = data.country,
            doSave = data.doSave
        ))
    }
}

}
