/*
 * Renders a new-card payment form with Jetpack Compose and turns what the user entered into a
 * NewCardFormData when the button is pressed. Each text field keeps its own MutableState. Its
 * input handler stores the text and clears that field's entry in the shared fieldValues list, and
 * the helpers at the bottom read that list to decide whether a field shows an error and with what
 * message. Expiry date and country come from the caller, which picks them through the open
 * callbacks. Row layout callbacks, the keyboard height and all the states go to the callback built
 * by PaymentSubmitAction, and buildPaymentDetails snapshots the states into the submitted model.
 */
@file:JvmName("NewPaymentForm")

package app.payments.ui

import com.gogroopie.m.android.R

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util3.AppHelpers
import app.ui.components.formInput
import app.ui.components.RadioButton
import app.ui.components.SubmitButton
import app.deal2.DealItem
import staticpages.PaymentCountry
import payments.model.NewCardFormData

/**
 * All form state lives in remember blocks, so it survives recomposition but starts over if the
 * form leaves the composition. Expiry date and country are only displayed here and never edited,
 * and isLoading only reaches the submit button.
 */
@Composable
fun showNewPaymentForm(
    isLoading: Boolean,
    country: PaymentCountry?,
    onSubmit: (NewCardFormData) -> Unit,
    expiryDate: String?,
    dealItem: DealItem,
    openCountrySelection: () -> Unit,
    openExpiryDateSelection: () -> Unit,
    openCvcHelp: () -> Unit,
    scrollToError: (Int) -> Unit,
) {
    // Each text input starts empty and changes only through its handler below, so the typed text
    // and its error entry are always updated together.
    val inputCardNumber = remember { mutableStateOf("") }
    val inputNameOnCard = remember { mutableStateOf("") }
    val inputCVC = remember { mutableStateOf("") }
    val inputHouseNameOrNumber = remember { mutableStateOf("") }
    val inputStreet = remember { mutableStateOf("") }
    val inputCity = remember { mutableStateOf("") }
    val inputPostcode = remember { mutableStateOf("") }
    // Starts true, so the card is saved unless the user taps the row; buildPaymentDetails turns it
    // into 1 or 0.
    val isSavedCard = remember { mutableStateOf(true) }

    val view = LocalView.current
    val density = LocalDensity.current
    // Written by the layout listener below as whole dp and passed to the submit action; it stays 0
    // until the first global layout pass.
    val keyboardHeight = remember { mutableIntStateOf(0) }
    // Tracks how much of the window the soft keyboard covers, in dp.
    val keyboardHeightEffect: DisposableEffectScope.() -> DisposableEffectResult = remember(view, density) {
        {
            // Runs after each layout pass of the view tree, so the value follows the keyboard as
            // it opens and closes.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val visibleFrame = Rect()
                view.getWindowVisibleDisplayFrame(visibleFrame)
                // Example: a 2400 px root whose visible frame ends at 1600 px gives 800 px
                // covered; at density 2.75 that is about 290.9 dp, stored as 290. With no keyboard
                // the frame reaches the bottom and the result is 0.
                val coveredHeight = view.rootView.height - visibleFrame.bottom
                keyboardHeight.intValue = with(density) { coveredHeight.toDp().value.toInt() }
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            // Removing the listener when the effect is disposed stops it from writing into
            // keyboardHeight after the form is gone.
            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    // Y positions by field id. The expiry row (reporter 2) also holds the CVC input, and the city
    // and postcode row shares reporter 5.
    val fieldPositions = remember { mutableStateMapOf<String, Int>() }
    // Error message per field; an empty message means the field has no error.
    val fieldValues = remember {
        // One pair per field in form order. Messages change only by assigning a new list, never by
        // mutating this one, so every change is a new state value that recomposition can see.
        mutableStateOf(
            listOf(
                CARD_NUMBER_FIELD to "",
                CARDHOLDER_NAME_FIELD to "",
                EXPIRY_DATE_FIELD to "",
                CVC_FIELD to "",
                HOUSE_NUMBER_FIELD to "",
                STREET_FIELD to "",
                CITY_FIELD to "",
                POSTCODE_FIELD to "",
                COUNTRY_FIELD to "",
            )
        )
    }

    DisposableEffect(view, keyboardHeightEffect)
    // Keyed on expiryDate, so it reruns each time the caller passes a new date. A null or empty
    // date leaves any expiry error showing.
    LaunchedEffect(expiryDate) {
        if (!expiryDate.isNullOrEmpty()) {
            clearFieldValue(fieldValues, EXPIRY_DATE_FIELD)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppHelpers.getColors().formBackground)
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The handlers remember no keys because they only touch MutableState holders, which stay
        // the same objects for the life of the form. Each keystroke both stores the text and
        // clears that field's error, so a message disappears as soon as the user edits.
        val cardNumberInputHandler: (String) -> Unit = remember {
            { input ->
                inputCardNumber.value = input
                clearFieldValue(fieldValues, CARD_NUMBER_FIELD)
            }
        }
        val cardNumberFieldModifier: (LayoutCoordinates) -> Unit = remember {
            // Each reporter gets the shared map and a fixed index, counting 0 to 5 down the form.
            FieldPositionReporter(fieldPositions, 0)
        }
        val cardHolderInputHandler: (String) -> Unit = remember {
            { input ->
                inputNameOnCard.value = input
                clearFieldValue(fieldValues, CARDHOLDER_NAME_FIELD)
            }
        }
        val cardHolderFieldModifier: (LayoutCoordinates) -> Unit = remember {
            FieldPositionReporter(fieldPositions, 1)
        }
        val expiryDateFieldModifier: (LayoutCoordinates) -> Unit = remember {
            FieldPositionReporter(fieldPositions, 2)
        }
        // Keyed on the caller's lambda, so a new lambda from the parent replaces the captured one
        // instead of the first one being called forever.
        val expiryDateCallback: () -> Unit = remember(openExpiryDateSelection) {
            { openExpiryDateSelection() }
        }
        val cvcInputHandler: (String) -> Unit = remember {
            { input ->
                inputCVC.value = input
                clearFieldValue(fieldValues, CVC_FIELD)
            }
        }
        val cvcHelpCallback: () -> Unit = remember(openCvcHelp) {
            { openCvcHelp() }
        }
        // The row and its text each hold a toggle, and both flip the same state.
        val togglePrimaryCardCallback: () -> Unit = remember {
            { isSavedCard.value = !isSavedCard.value }
        }
        val togglePrimaryCardTextCallback: () -> Unit = remember {
            { isSavedCard.value = !isSavedCard.value }
        }
        val houseNumberModifier: (LayoutCoordinates) -> Unit = remember {
            FieldPositionReporter(fieldPositions, 3)
        }
        val houseNumberInputHandler: (String) -> Unit = remember {
            { input ->
                inputHouseNameOrNumber.value = input
                clearFieldValue(fieldValues, HOUSE_NUMBER_FIELD)
            }
        }
        val streetFieldModifier: (LayoutCoordinates) -> Unit = remember {
            FieldPositionReporter(fieldPositions, 4)
        }
        val streetInputHandler: (String) -> Unit = remember {
            { input ->
                inputStreet.value = input
                clearFieldValue(fieldValues, STREET_FIELD)
            }
        }
        val cityPostcodeFieldModifier: (LayoutCoordinates) -> Unit = remember {
            FieldPositionReporter(fieldPositions, 5)
        }
        val cityInputHandler: (String) -> Unit = remember {
            { input ->
                inputCity.value = input
                clearFieldValue(fieldValues, CITY_FIELD)
            }
        }
        val postcodeInputHandler: (String) -> Unit = remember {
            { input ->
                inputPostcode.value = input
                clearFieldValue(fieldValues, POSTCODE_FIELD)
            }
        }
        val countryCallback: () -> Unit = remember(openCountrySelection) {
            { openCountrySelection() }
        }

        // Only digits reach the card number.
        formInput(inputCardNumber.value, "Card number",
            onValueChange = { input: String -> cardNumberInputHandler(input.filter { it.isDigit() }) },
            isError = hasFieldValue(fieldValues, CARD_NUMBER_FIELD),
            supportingText = getFieldValue(fieldValues, CARD_NUMBER_FIELD),
            keyboardType = KeyboardType.Number,
            modifier = Modifier.onGloballyPositioned(cardNumberFieldModifier))

        formInput(inputNameOnCard.value, "Card Holder Name",
            onValueChange = cardHolderInputHandler,
            isError = hasFieldValue(fieldValues, CARDHOLDER_NAME_FIELD),
            supportingText = getFieldValue(fieldValues, CARDHOLDER_NAME_FIELD),
            modifier = Modifier.onGloballyPositioned(cardHolderFieldModifier))

        // The row, not the CVC input, carries the position reporter, so one reported position
        // covers both the expiry and the CVC field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppHelpers.getGaps().horizontal)
                .onGloballyPositioned(expiryDateFieldModifier),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Shows an empty string until a date is chosen. This button gets the error message as
            // its label rather than as supporting text.
            DropdownFormButton(expiryDate ?: "", "MM/YY", 120.dp,
                isError = hasFieldValue(fieldValues, EXPIRY_DATE_FIELD),
                label = getFieldValue(fieldValues, EXPIRY_DATE_FIELD),
                onClick = expiryDateCallback)

            Box(modifier = Modifier.width(150.dp), contentAlignment = Alignment.TopStart) {
                formInput(inputCVC.value, "CVC",
                    onValueChange = cvcInputHandler,
                    isError = hasFieldValue(fieldValues, CVC_FIELD),
                    supportingText = getFieldValue(fieldValues, CVC_FIELD),
                    keyboardType = KeyboardType.Number)
            }

            // Tapping the icon only calls openCvcHelp and changes no form state.
            Image(
                painter = painterResource(id = R.drawable.question_circle_default),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        onClick = cvcHelpCallback
                    )
                    .align(Alignment.CenterVertically)
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = AppHelpers.getGaps().horizontal)
                .clickable(
                    onClick = togglePrimaryCardCallback
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // RadioButton gets the current value only; the clickable row and text are what change
            // it.
            RadioButton(isSavedCard.value)
            Text(text = "I would like to save this card",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .clickable(
                        onClick = togglePrimaryCardTextCallback
                    ),
                fontSize = 16.sp,
                color = AppHelpers.getColors().bodyText)
        }

        Text(
            text = "BILLING ADDRESS",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .padding(horizontal = AppHelpers.getGaps().horizontal),
            fontWeight = FontWeight.Bold,
            color = AppHelpers.getColors().sectionTitle
        )

        formInput(inputHouseNameOrNumber.value, "House No/Name",
            onValueChange = houseNumberInputHandler,
            isError = hasFieldValue(fieldValues, HOUSE_NUMBER_FIELD),
            supportingText = getFieldValue(fieldValues, HOUSE_NUMBER_FIELD),
            modifier = Modifier.onGloballyPositioned(houseNumberModifier))

        formInput(inputStreet.value, "Street",
            onValueChange = streetInputHandler,
            isError = hasFieldValue(fieldValues, STREET_FIELD),
            supportingText = getFieldValue(fieldValues, STREET_FIELD),
            modifier = Modifier.onGloballyPositioned(streetFieldModifier))

        // One reporter on the row stands for both the city and the postcode input.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned(cityPostcodeFieldModifier),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Equal weights split the row width evenly between town and postcode.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                formInput(inputCity.value, "Town/City",
                    onValueChange = cityInputHandler,
                    isError = hasFieldValue(fieldValues, CITY_FIELD),
                    supportingText = getFieldValue(fieldValues, CITY_FIELD))
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                formInput(inputPostcode.value, "Postcode",
                    onValueChange = postcodeInputHandler,
                    isError = hasFieldValue(fieldValues, POSTCODE_FIELD),
                    supportingText = getFieldValue(fieldValues, POSTCODE_FIELD))
            }
        }

        // Shows the country's name, but buildPaymentDetails submits its value property. A null
        // country shows an empty button.
        DropdownFormButton(country?.name ?: "", "Select country",
            onClick = countryCallback,
            scale = AppHelpers.getGaps().horizontal)

        // The text inputs are read from their MutableState holders at click time, so they need no
        // keys. Country and expiryDate are captured as plain values, so they must be keys, or a
        // stale value would be submitted.
        // PaymentSubmitAction checks every field; the first one with an error (in form order) is
        // scrolled into view and nothing is submitted.
        val submitCallback: () -> Unit = remember(
            country, expiryDate, onSubmit, keyboardHeight, scrollToError, dealItem
        ) {
            PaymentSubmitAction(
                dealItem, onSubmit, expiryDate, country,
                inputCardNumber, inputNameOnCard, inputCVC, inputHouseNameOrNumber, inputStreet,
                inputCity, inputPostcode, isSavedCard, fieldValues, fieldPositions, keyboardHeight,
                scrollToError,
            )
        }
        SubmitButton("Pay Now", isLoading = isLoading, onClick = submitCallback)
    }
}

/**
 * This takes a snapshot of the current field values. A null expiry date is taken as empty.
 */
fun buildPaymentDetails(
    inputExpiryDate: String?,
    inputCountry: PaymentCountry?,
    inputCardNumber: MutableState<String>,
    inputNameOnCard: MutableState<String>,
    inputCVC: MutableState<String>,
    inputHouseNameOrNumber: MutableState<String>,
    inputStreet: MutableState<String>,
    inputCity: MutableState<String>,
    inputPostcode: MutableState<String>,
    isSaveThis: MutableState<Boolean>
): NewCardFormData {
    // Reads every MutableState at the moment it is called, so the result holds what was typed at
    // submit time, and later typing does not change it. Example: with no country chosen and the
    // save row left on, country is "" and doSave is 1.
    return NewCardFormData(
        cardNumber = inputCardNumber.value,
        cardHolderName = inputNameOnCard.value,
        expiryDate = inputExpiryDate ?: "",
        cvc = inputCVC.value,
        houseNo = inputHouseNameOrNumber.value,
        street = inputStreet.value,
        city = inputCity.value,
        postcode = inputPostcode.value,
        country = inputCountry?.value ?: "",
        doSave = if (isSaveThis.value) 1 else 0
    )
}

/**
 * These ids key the pairs in fieldValues. The input handlers clear by them and the getters look
 * them up, so each id must match in the list and at every call site.
 */
private const val CARD_NUMBER_FIELD = "cardNumber"
private const val CARDHOLDER_NAME_FIELD = "cardHolderName"
private const val EXPIRY_DATE_FIELD = "expiryDate"
private const val CVC_FIELD = "cvc"
private const val HOUSE_NUMBER_FIELD = "houseNumber"
private const val STREET_FIELD = "street"
private const val CITY_FIELD = "city"
private const val POSTCODE_FIELD = "postcode"
private const val COUNTRY_FIELD = "country"

fun clearFieldValue(
    fieldValues: MutableState<List<Pair<String, String>>>,
    fieldId: String
) {
    // Builds a new list that blanks the message of every pair whose id matches and keeps all
    // others. Because mutableStateOf compares values structurally by default, clearing a field
    // that already has no message gives an equal list and triggers no recomposition. An id that is
    // not in the list changes nothing either.
    fieldValues.value = fieldValues.value.map { (id, value) ->
        if (id == fieldId) {
            id to ""
        } else {
            id to value
        }
    }
}

fun hasFieldValue(
    fieldValues: MutableState<List<Pair<String, String>>>,
    fieldId: String
): Boolean {
    // An empty or missing message counts as no error. For example, "cvc" mapped to "" gives false,
    // and an id not in the list also gives false.
    return getFieldValue(fieldValues, fieldId).isNotEmpty()
}

fun getFieldValue(
    fieldValues: MutableState<List<Pair<String, String>>>,
    fieldId: String
): String {
    // Takes the first pair with the given id and returns its message. A missing id gives an empty
    // string rather than null, so callers can pass the result straight into text parameters.
    return fieldValues.value.firstOrNull { it.first == fieldId }?.second.orEmpty()
}
