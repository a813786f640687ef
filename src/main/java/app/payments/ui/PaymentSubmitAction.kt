/*
 * Handles a buy click by reading the form states into payment details, validating them against the
 * payment rules and writing each field's error text back into fieldsState. With no errors it
 * passes freshly built form data to onIncomplete; otherwise it scrolls to the first failing field.
 * The key order of fieldsState decides which error drives the scroll, and fieldPositions must hold
 * y-offsets under those same keys. The analytics click event is sent on every call, whichever
 * branch runs.
 */
package app.payments.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.analytics.Analytics
import app.validation.FormValidator
import app.validation.ValidationRules
import app.deal2.DealItem
import payments.model.NewCardFormData
import staticpages.PaymentCountry

/**
 * Click handler for the buy button.
 * Validates all form fields and updates the fields list with per-field error messages.
 * If no errors are found, calls onIncomplete with the form data; if errors are found, scrolls to
 * the first invalid field using the stored position map.
 * Also fires the bp_clickBuy analytics event.
 */
class PaymentSubmitAction(
    val session: DealItem,
    val onIncomplete: (NewCardFormData) -> Unit,
    val expiryDate: String?,
    val country: PaymentCountry?,
    val cardNumberState: MutableState<String>,
    val cardHolderState: MutableState<String>,
    val cvcState: MutableState<String>,
    val houseNumberState: MutableState<String>,
    val streetState: MutableState<String>,
    val cityState: MutableState<String>,
    val postcodeState: MutableState<String>,
    val saveCardState: MutableState<Boolean>,
    val fieldsState: MutableState<List<Pair<String, String>>>,
    val fieldPositions: SnapshotStateMap<String, Int>,
    val scrollOffsetState: MutableIntState,
    val offsetProvider: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val details = buildPaymentDetails(
            expiryDate, country, cardNumberState, cardHolderState, cvcState,
            houseNumberState, streetState, cityState, postcodeState, saveCardState,
        )
        val formFields: MutableMap<String, Any> = mutableMapOf(
            "cardNumber" to details.cardNumber,
            "cardHolderName" to details.cardHolderName,
            "expiryDate" to details.expiryDate,
            "cvc" to details.cvc,
            "houseNumber" to details.houseNo,
            "street" to details.street,
            "city" to details.city,
            "postcode" to details.postcode,
            "country" to details.country,
            "doSave" to details.doSave,
        )
        val validatorInstance = FormValidator(formFields, ValidationRules.paymentRules)
        validatorInstance.validate()
        val errors = validatorInstance.errors
        // Rebuilds the list from its own keys, so an error for a key not already listed is
        // dropped, and a listed key with no error is reset to an empty string.
        fieldsState.value = fieldsState.value.map { (key, _) -> key to (errors[key] ?: "") }
        // Holds the key of the first field, in list order, whose error text is non-empty; null
        // means every listed field passed.
        val validDetails = fieldsState.value.firstOrNull { it.second.isNotEmpty() }?.first

        if (validDetails == null) {
            // Details are built again from the states instead of reusing details, and they reach
            // onIncomplete only on the error-free path.
            val updated = buildPaymentDetails(
                expiryDate, country, cardNumberState, cardHolderState, cvcState,
                houseNumberState, streetState, cityState, postcodeState, saveCardState,
            )
            onIncomplete(updated)
        } else {
            // A key with no recorded position adds 0, so with a current offset of 300 the provider
            // gets 300. A field at y 120 would give 420.
            val scrollTarget = fieldPositions[validDetails] ?: 0
            offsetProvider(scrollOffsetState.intValue + scrollTarget)
        }
        // Analytics: track the form submission button click
        Analytics.track(
            mapOf(
                "ename" to "bp_clickBuy",
                "etype" to "click",
                "payment_type" to "newcard",
                "deal_key" to session.dealKey,
                "is_ir" to session.isInstantRedeem.toString(),
                "pipe_id" to session.parentRealId.toString(),
            )
        )
    }
}
