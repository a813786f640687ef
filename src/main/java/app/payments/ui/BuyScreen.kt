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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.ui.image.AsyncImageHelper
import androidx.compose.runtime.collectAsState
import app.deal2.DealItem
import app.deal2.DealPrice
import app.profile.model.UserProfile
import payments.model.DiscountConversionResult

/**
 * Checkout screen: header image, quantity stepper, price summary, then either a direct pay button
 * or payment-method tabs. All dialogs stay in the composition and are shown or hidden only through
 * their isEditable flags.
 */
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

    // Shared with NewCardContent so the card form can scroll the same Column this state drives.
    val scrollState = rememberScrollState()
    // Scope tied to this composition; coroutines launched from the card form and country list are
    // cancelled when the screen leaves.
    val coroutineHelper = rememberCoroutineScope()

    // ── Local dialog open/closed flags
    var countryDialogOpen = remember { mutableStateOf(false) }
    // Plain remember, so these flags survive recomposition but reset on configuration change.
    var expiryDateDialogOpen = remember { mutableStateOf(false) }
    var promoCodeDialogOpen = remember { mutableStateOf(false) }
    var deleteCardConfirmDialogOpen = remember { mutableStateOf(false) }
    var cvcDialogOpen = remember { mutableStateOf(false) }
    // errorMessage and errorDialogOpen are shared by every effect below and by ErrorDialogContent,
    // so the last effect to write sets the text shown.
    var errorDialogOpen = remember { mutableStateOf(false) }
    var errorMessage = remember { mutableStateOf("") }
    // Carries the card picked in SavedCardsContent over to the delete confirmation dialog.
    var selectedCardToDelete = remember { mutableStateOf("") }

    // ── Observe view model state
    val paymentsState by checkoutViewModel.uiState.collectAsState()

    // ── One-shot effects that fire on state changes (Compose idiom)
    LaunchedEffect(status) { PaymentRefusedEffect(status, errorMessage, errorDialogOpen) }
    // Each effect runs on first composition and again whenever its key changes, not on every
    // recomposition.
    LaunchedEffect(paymentsState.paymentResponse) { PaymentErrorEffect(paymentsState, errorMessage, errorDialogOpen) }
    LaunchedEffect(paymentsState.fingerPrintResponse) { SecondaryPaymentErrorEffect(paymentsState, errorMessage, errorDialogOpen) }
    LaunchedEffect(paymentsState.historyTransaction) { PaymentErrorUpdate(paymentsState, errorMessage, errorDialogOpen) }
    // Reacts to a new discount response and may close the promo dialog.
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

            // Opaque background so this content covers the header image as it scrolls up past the
            // 200dp spacer.
            Column(
                modifier = Modifier.background(LocalColors.current.backgroundPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Quantity lives in the view model; the stepper only calls increase/decrease and
                // reads it back from state.
                val passStateLocal = paymentsState.quantity


                val pricePayload = passStateLocal
                QuantityBlock(pricePayload, checkoutViewModel::increaseQuantity, checkoutViewModel::decreaseQuantity)


// ── Price Row 1 — No Promo
                if (!paymentsState.discountResponse.isSuccess()) {
                    // Line total is unit amount times quantity, e.g. 12.5 × 3 = 37.5; dealPrice is
                    // passed separately and is what decides the pay flow below.
                    val totalAmount = selectedDealPrice.amount * passStateLocal
                    val profileRequest = authState.profileRequest
                    // Get current credits from user profile request



                    val userProfileForPrice = profileRequest.data as UserProfile?
                    // Credits default to 0.0 while the profile is not loaded or has no credits.
                    val creditsAmount = userProfileForPrice?.profile?.credits ?: 0.0
                    PriceGroupWithoutPromo(
                        onPromoClick = { promoCodeDialogOpen.value = true },
                        totalAmount = totalAmount,
                        creditsAmount = creditsAmount,
                        dealPrice = dealPrice
                    )
                }

// ── Price Row 2 — With Promo (Success State)
                if (paymentsState.discountResponse.isSuccess()) {
                    // Condition is the exact complement of the block above, so exactly one price
                    // group renders.
                    val totalAmount = selectedDealPrice.amount * passStateLocal
                    // Shows the code from the last discount request, or an empty code if there was
                    // none.
                    val promoApplied = paymentsState.discountRequest?.discountCode ?: ""
                    // Get current credits from user profile request
                    val profileRequest2 = authState.profileRequest



// Read data from profile request.data
                    val userProfile = profileRequest2.data
                    val creditsAmount = userProfile?.profile?.credits ?: 0.0

                    // Reopening goes through the view model rather than just setting the flag,
                    // unlike the no-promo group.
                    PriceGroupWithPromo(
                        promo = promoApplied,
                        onPromoClick = { reopenPromoCodeDialog(checkoutViewModel, promoCodeDialogOpen) },
                        discountResponse = paymentsState.discountResponse,
                        totalAmount = totalAmount,
                        creditsAmount = creditsAmount,
                        dealPrice = dealPrice,
                        discountConfigResult = discountConversionResult
                    )
                }

                Column(
                    modifier = Modifier.background(LocalColors.current.backgroundPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

// ── Pay Now button (Bottom Button)
                    if (dealPrice <= 0.0) {
                        // Nothing to charge, so payment goes straight through without choosing a
                        // method. With a positive price and saved cards not yet loaded, neither
                        // this button nor the tabs appear.
                        SubmitButton(
                            buttonTitle = "Pay now",
                            progress = paymentsState.isLoading()
                        ) { checkoutViewModel.payNow(dealItem) }

                    }
                    // Payment method tabs - only shown when saved cards are loaded and there is something to pay
                    if (paymentsState.savedCardsRequest.isSuccess() && dealPrice > 0.0) {
                        val paymentMethods = paymentsState.savedCardsRequest.data
                        // Covers both null data and an empty list; only the saved-cards tab is
                        // hidden, the other two tabs still render.
                        val hasSavedCards = !paymentMethods.isNullOrEmpty()
                        val currentTab = paymentsState.activeTab
                        // SAVED CARDS tab
                        if (hasSavedCards) {
                            // Tab ids "saved", "newcard" and "paypal" must match what
                            // selectPaymentTab stores in activeTab, or no tab shows as active.
                            ExpandableBox(
                                subtitleText = "SAVED CARDS",
                                isActive = currentTab == "saved",
                                onClick = { checkoutViewModel.selectPaymentTab("saved") }
                            ) {
                                SavedCardsContent(paymentsState, checkoutViewModel, dealItem, selectedCardToDelete, deleteCardConfirmDialogOpen)
                            }
                        }

                        // USE NEW CARD tab → currentTab = "newcard"
                        ExpandableBox(
                            subtitleText = "USE NEW CARD",
                            isActive = currentTab == "newcard",
                            onClick = { checkoutViewModel.selectPaymentTab("newcard") }
                        ) {
                            // The form opens the country, expiry and CVC dialogs by flipping these
                            // flags.
                            NewCardContent(paymentsState, checkoutViewModel, dealItem, coroutineHelper, scrollState, countryDialogOpen, expiryDateDialogOpen, cvcDialogOpen)
                        }

                        // PAYPAL tab
                        ExpandableBox(
                            subtitleText = "PAYPAL",
                            isActive = currentTab == "paypal",
                            onClick = { checkoutViewModel.selectPaymentTab("paypal") }
                        ) {
                            PayPalContent(checkoutViewModel, paymentsState, dealItem)
                        }
                    }
                }
            }
        }

        // ── PROMO CODE DIALOG
        DialogComposables.AppDialog(
            title = "Enter Promo Code",
            isEditable = promoCodeDialogOpen.value,
            showCancel = true,
            onDismiss = { dismissPromoCodeDialog(promoCodeDialogOpen, paymentsState, checkoutViewModel) },
        ) {
            PromoCodeContent(checkoutViewModel, paymentsState)
        }

        // DELETE CREDIT CARD Dialog
        DialogComposables.AppDialog(
            title = "Delete this card?",
            isEditable = deleteCardConfirmDialogOpen.value,
            onDismiss = { deleteCardConfirmDialogOpen.value = false },
        ) {
            // Receives the flag so it can close itself after acting on selectedCardToDelete.
            DeleteCardContent(checkoutViewModel, deleteCardConfirmDialogOpen, selectedCardToDelete)
        }

        // ── SECURITY CODE DIALOG
        DialogComposables.AppDialog(
            title = "What is CVC/CVV code?",
            isEditable = cvcDialogOpen.value,
            color = MessageType.SUCCESS,
            onDismiss = { cvcDialogOpen.value = false },
        ) {
            CvcInfoContent()
        }

        // ── ERROR DIALOG
        DialogComposables.AppDialog(
            title = "Oops, there is an error",
            isEditable = errorDialogOpen.value,
            showCancel = true,
            onDismiss = { errorDialogOpen.value = false },
        ) {
            ErrorDialogContent(checkoutViewModel, errorMessage, errorDialogOpen)
        }

        // Country Selection Dialog
        AppUtils2.SelectionSheet(
            isEditable = countryDialogOpen.value,
            title = "Select country",
            onDismiss = { countryDialogOpen.value = false },
        ) {
            // Uses the composition scope for any work launched when a country is picked.
            CountryListContent(paymentsState, coroutineHelper, checkoutViewModel, countryDialogOpen)
        }

        // ── EXPIRY DATE DIALOG
        ExpiryDatePager(
            expiryMonthPayload = paymentsState.selectedExpiryMonth,
            expiryYearPayload = paymentsState.selectedExpiryYear,
            onClose = { expiryDateDialogOpen.value = true },
            onPay = { month, year ->
                checkoutViewModel.setExpiryDate(month, year)
                expiryDateDialogOpen.value = false
            },
            onDismiss = { expiryDateDialogOpen.value = false },
            isEditable = expiryDateDialogOpen.value
        )
    }
}

/** Sets a dialog or flag state; used by the screen's handlers. */
fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}
