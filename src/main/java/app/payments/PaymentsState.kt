/*
 * Holds the immutable checkout payment state that the update functions replace through
 * stateFlow.update and copy. Each remote call keeps its own RequestState field, and the request
 * payloads that are not yet set stay null.
 */
package app.payments

import payments.model.DiscountConversionResult
import payments.model.FingerPrintRequest
import payments.model.RemoteDeletePaymentCardRequest
import payments.model.RemotePaymentRequest
import state.RequestState
import staticpages.PaymentCountry

data class PaymentsState(
    val transaction: RequestState,
    val historyTransaction: RequestState,
    val paymentCards: RequestState,
    val paymentCountries: RequestState,
    val activeTab: String,
    val activePaymentCardRef: String,
    val selectedPaymentCountry: PaymentCountry?,
    val selectedExpiryMonth: Int,
    val selectedExpiryYear: Int,
    val quantity: Int,
    val shareValue: Int,
    val paymentRequest: RemotePaymentRequest?,
    val paymentResponse: RequestState,
    val discountRequest: RemotePaymentRequest?,
    val discountResponse: RequestState,
    val discountConversionResult: DiscountConversionResult,
    val deletePaymentCardRequest: RemoteDeletePaymentCardRequest?,
    val deletePaymentCardResponse: RequestState,
    val dealKey: String,
    val selectedPriceOption: Int,
    val selectedPriceAmount: Double,
    val fingerPrintRequestData: FingerPrintRequest,
    val fingerPrintRequest: RequestState,
    val fingerPrintResponse: RequestState,
    val adyenKey: RequestState,
) {
    /**
     * Reports loading only while paymentResponse or transaction is loading. Other request states,
     * such as paymentCards or adyenKey, do not affect the result.
     */
    fun isLoading(): Boolean {
        return this.paymentResponse.isLoading() || this.transaction.isLoading()
    }
}
