/*
 * Shows a checkout screen for one deal: a header image, a quantity picker, a price summary, the
 * payment options and a set of dialogs. The view model comes from BuyPageStoreLocal, and its
 * uiState is collected. Every layout and dialog choice below is read from that state and from the
 * parameters. Taps are forwarded to the view model or to helper functions. Dialog visibility is
 * held in local remembered flags, which those helpers and the launched effects receive so they can
 * open or close them.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gogroopie.m.android.R
import app.auth2.AuthState
import app.payments.BuyPageStoreLocal
import app.theme.LocalColors
import app.ui.components.DialogComposables
import app.ui.components.ExpandableBox
import app.ui.components.MessageType
import app.ui.components.SubmitButton
import app.util2.AppUtils2
import app.deal.block.DealBlockLambda
import payments.model.PaymentCard
import app.image.AsyncImageHelper
import androidx.compose.runtime.collectAsState
import app.deal2.DealItem
import app.deal2.DealPrice
import app.profile.model.UserProfile
import payments.model.DiscountConversionResult

/**
 * The dealPrice parameter is what the user still pays, and it decides which payment UI appears.
 * The amount in selectedDealPrice is only multiplied by quantity to show the total.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyScreen(
    authState: AuthState,
    dealItem: DealItem,
    dealPrice: Double,
    status: String,
    selectedDealPrice: DealPrice,
    discountConversionResult: DiscountConversionResult,

) {
    // ── View model comes from the composition local
    val checkoutViewModel = BuyPageStoreLocal.current

    // This scroll state drives the content column and is also passed to the new-card content.
    val scrollState = rememberScrollState()
    // This scope is handed to the new-card content and the country sheet so they can launch work
    // tied to this screen's composition.
    val coroutineHelper = rememberCoroutineScope()

    // ── Local dialog open/closed flags
    var countryDialogOpen = remember { mutableStateOf(false) }
    // The flags are kept as MutableState objects rather than delegated values, so helpers can
    // write their value. Because they use remember, not rememberSaveable, they reset if the screen
    // is recreated.
    var expiryDateDialogOpen = remember { mutableStateOf(false) }
    var promoCodeDialogOpen = remember { mutableStateOf(false) }
    var deleteCardConfirmDialogOpen = remember { mutableStateOf(false) }
    var cvcDialogOpen = remember { mutableStateOf(false) }
    var errorDialogOpen = remember { mutableStateOf(false) }
    // The error message and the error flag are passed together to every error effect and to the
    // error dialog body.
    var errorMessage = remember { mutableStateOf("") }
    // The same holder goes to the saved-cards content and to the delete dialog body, so both see
    // the same selected card.
    var selectedCardToDelete = remember { mutableStateOf("") }

    // ── Observe view model state
    val paymentsState by checkoutViewModel.uiState.collectAsState()

    // ── One-shot effects that fire on state changes (Compose idiom)
    LaunchedEffect(status) { PaymentRefusedEffect(status, errorMessage, errorDialogOpen) }
    // Each effect is keyed on a single state field, so a change to one field restarts only its own
    // handler. Each effect also runs once on first composition with the initial values.
    LaunchedEffect(paymentsState.paymentResponse) { PaymentErrorEffect(paymentsState, errorMessage, errorDialogOpen) }
    LaunchedEffect(paymentsState.fingerPrintResponse) { SecondaryPaymentErrorEffect(paymentsState, errorMessage, errorDialogOpen) }
    LaunchedEffect(paymentsState.historyTransaction) { PaymentErrorUpdate(paymentsState, errorMessage, errorDialogOpen) }
    // The promo dialog flag is passed here, so the handler for the discount result can act on that
    // dialog.
    LaunchedEffect(paymentsState.discountResponse) { DiscountLoadTracker(paymentsState, dealItem, promoCodeDialogOpen) }

    // ── Root container: header image, scrollable content, dialogs
    Box(Modifier, Alignment.TopStart) {

        // ── Header image behind the scrollable content
        AsyncImageHelper.RemoteImage("https://images.shop.example/i/v5_${dealItem.images.get(0)}", "", modifier = Modifier.fillMaxWidth().aspectRatio(1.75f),
            placeholder = painterResource(id = R.drawable.bf_noimageplaceholder), contentScale = ContentScale.Crop)

        // ── Main vertical layout
        Column(Modifier.fillMaxSize().verticalScroll(scrollState), Arrangement.Top, Alignment.Start) {

            // ── Top row: empty spacer that leaves the header image visible
            Row(Modifier.height(200.dp).fillMaxWidth(), Arrangement.Start, Alignment.Top) {
            }

            // This column has an opaque background and starts below the 200dp spacer. The image is
            // drawn first in the Box, so scrolling up slides this content over it.
            Column(
                modifier = Modifier.background(LocalColors.current.backgroundPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Quantity is read once, so the picker and both totals use the same value within a
                // composition.
                val passStateLocal = paymentsState.quantity


                val pricePayload = passStateLocal
                // The picker only calls the view model; the number it shows changes when a new
                // uiState is emitted.
                QuantityBlock(pricePayload, checkoutViewModel::increaseQuantity, checkoutViewModel::decreaseQuantity)


// ── Price Row 1 — No Promo
                if (!paymentsState.discountResponse.isSuccess()) {
                    // The total is the unit amount times quantity, for example 12.5 × 3 = 37.5.
                    // Credits fall back to 0.0 when the profile data is null.
                    val totalAmount = selectedDealPrice.amount * passStateLocal
                    val profileRequest = authState.profileRequest
                    // Get current credits from user profile request



                    val userProfileForPrice = profileRequest.data as UserProfile?
                    val creditsAmount = userProfileForPrice?.profile?.credits ?: 0.0
                    // This group and the promo group use opposite conditions on the same field, so
                    // exactly one is shown.
                    PriceGroupWithoutPromo(
                        onDiscountOpen = { promoCodeDialogOpen.value = true },
                        totalPrice = totalAmount,
                        credits = creditsAmount,
                        paymentDue = dealPrice
                    )
                }

// ── Price Row 2 — With Promo (Success State)
                if (paymentsState.discountResponse.isSuccess()) {
                    val totalAmount = selectedDealPrice.amount * passStateLocal
                    // An empty code is shown when no discount request is stored.
                    val promoApplied = paymentsState.discountRequest?.discountCode ?: ""
                    // Get current credits from user profile request
                    val profileRequest2 = authState.profileRequest



// Read data from profile request.data
                    val userProfile = profileRequest2.data as UserProfile?
                    val creditsAmount = userProfile?.profile?.credits ?: 0.0

                    // Closing the code goes through the view model (reset, clear the applied code,
                    // close the dialog) rather than just setting the flag, unlike the no-promo group.
                    PriceGroupWithPromo(
                        discountCode = promoApplied,
                        onDiscountClose = { DiscountActionFunction(checkoutViewModel, promoCodeDialogOpen, 0)() },
                        discountResponse = paymentsState.discountResponse,
                        totalPrice = totalAmount,
                        credits = creditsAmount,
                        paymentDue = dealPrice,
                        discountConversionResult = discountConversionResult
                    )
                }

                Column(
                    modifier = Modifier.background(LocalColors.current.backgroundPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

// ── Pay Now button (Bottom Button)
                    if (dealPrice <= 0.0) {
                        // When dealPrice is 0.0 or less, only this button is shown. The card tabs
                        // need dealPrice > 0.0, so the two branches never appear together. This
                        // button also does not wait for cards to load.
                        SubmitButton(
                            text = "Pay now",
                            isLoading = paymentsState.isLoading()
                        ) { checkoutViewModel.payNow(dealItem) }

                    }
                    // Payment method tabs - only shown when saved cards are loaded and there is something to pay
                    if (paymentsState.paymentCards.isSuccess() && dealPrice > 0.0) {
                        // A null or empty list hides only the saved-cards tab. The new-card and
                        // PayPal tabs still appear.
                        val paymentMethods = paymentsState.paymentCards.data as List<PaymentCard>?
                        val hasSavedCards = !paymentMethods.isNullOrEmpty()
                        // At most one tab matches activeTab, so at most one box is expanded at a
                        // time.
                        val currentTab = paymentsState.activeTab
                        // SAVED CARDS tab
                        if (hasSavedCards) {
                            // Tab ids "saved", "newcard" and "paypal" must match what
                            // PaymentActionHandler stores in activeTab, or no tab shows as active.
                            // Opening the new-card tab also clears the expiry and reselects the
                            // default country.
                            ExpandableBox(
                                title = "SAVED CARDS",
                                expanded = currentTab == "saved",
                                shouldExpand = PaymentActionHandler(checkoutViewModel, 1)
                            ) {
                                // The list and the delete dialog share the selected-card holder
                                // and the delete flag.
                                BuyScreenContent(paymentsState, checkoutViewModel, dealItem, selectedCardToDelete, deleteCardConfirmDialogOpen)
                            }
                        }

                        // USE NEW CARD tab → currentTab = "newcard"
                        ExpandableBox(
                            title = "USE NEW CARD",
                            expanded = currentTab == "newcard",
                            shouldExpand = PaymentActionHandler(checkoutViewModel, 2)
                        ) {
                            // The helper returns a composable function, which is invoked here with
                            // the current composer.
                            BuyScreenContent2(paymentsState, checkoutViewModel, dealItem, coroutineHelper, scrollState, countryDialogOpen, expiryDateDialogOpen, cvcDialogOpen)
                                .invoke(currentComposer, 0)
                        }

                        // PAYPAL tab
                        ExpandableBox(
                            title = "PAYPAL",
                            expanded = currentTab == "paypal",
                            shouldExpand = PaymentActionHandler(checkoutViewModel, 0)
                        ) {
                            // The same helper also builds the error dialog body, selected here by
                            // the trailing 0 and there by 1.
                            SlotComposableLambda(checkoutViewModel, paymentsState, dealItem, 0).invoke(currentComposer, 0)
                        }
                    }
                }
            }
        }

        // ── PROMO CODE DIALOG
        DialogComposables.showDialog(
            title = "Enter Promo Code",
            visible = promoCodeDialogOpen.value,
            onDismiss = { DealBlockLambda(promoCodeDialogOpen, paymentsState, checkoutViewModel, 1)() },
        ) {
            // The helper returns a function, which is called at once to build the promo dialog
            // body.
            HelpFragment(0, checkoutViewModel, paymentsState)()
        }

        // DELETE CREDIT CARD Dialog
        DialogComposables.showDialog(
            title = "Delete this card?",
            visible = deleteCardConfirmDialogOpen.value,
            onDismiss = { deleteCardConfirmDialogOpen.value = false },
        ) {
            // The body receives the flag and the selected card, so confirming can act on that card
            // and close the dialog.
            DealNotAvailableUpdate(checkoutViewModel, deleteCardConfirmDialogOpen, selectedCardToDelete)()
        }

        // ── SECURITY CODE DIALOG
        DialogComposables.showDialog(
            title = "What is CVC/CVV code?",
            visible = cvcDialogOpen.value,
            status = MessageType.SUCCESS,
            onDismiss = { cvcDialogOpen.value = false },
        ) {
            // Every dialog is composed on each pass, and its visible argument alone decides
            // whether it shows. Later children of the Box draw above earlier ones.
            CvcInfo()
        }

        // ── ERROR DIALOG
        DialogComposables.showDialog(
            title = "Oops, there is an error",
            visible = errorDialogOpen.value,
            onDismiss = { errorDialogOpen.value = false },
        ) {
            SlotComposableLambda(checkoutViewModel, errorMessage, errorDialogOpen, 1).invoke(currentComposer, 0)
        }

        // Country Selection Dialog
        AppUtils2.SelectionSheet(
            isEditable = countryDialogOpen.value,
            title = "Select country",
            onDismiss = { countryDialogOpen.value = false },
        ) {
            // The sheet body receives the country flag, so picking a country can close the sheet.
            buySheet(paymentsState, coroutineHelper, checkoutViewModel, countryDialogOpen)
        }

        // ── EXPIRY DATE DIALOG
        ExpiryDatePager(
            month = paymentsState.selectedExpiryMonth,
            year = paymentsState.selectedExpiryYear,
            onCancel = { expiryDateDialogOpen.value = false },
            onDateSet = { month, year ->
                checkoutViewModel.setPosition(month, year)
                expiryDateDialogOpen.value = false
            },
            onDismiss = { expiryDateDialogOpen.value = false },
            show = expiryDateDialogOpen.value
        )
    }
}

/** Sets a dialog or flag state; used by the screen's handlers. */
fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
    // Because the parameter is declared with in Boolean, it accepts a MutableState<Boolean> and
    // also any state whose type is a supertype of Boolean.
    state.value = value
}
