/*
 * Renders the order confirmation screen for a deal and drives its purchase flow from route
 * arguments and the deal, checkout and auth state. Two one-time effects start before the screen
 * waits for the profile and the selected deal, so they run while data is still loading. The other
 * effects, the total and the content appear only once both have loaded. Most of the later effects
 * restart when the state they are keyed to changes.
 */
@file:JvmName("OrderConfirmationRouteKt")

package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.deeplink.ActionBarScaffolding
import app.dealdetail.LocalCacheStore
import app.deal2.DealItem
import app.nav.LocalRouteNavigator
import app.nav.RouteNavigator
import app.payments.BuyPageStoreLocal
import app.profile.model.UserProfile
import app.threeds.ThreeDsSession
import discounts.DiscountValuesHelper
import pricing.subtract

@Composable
fun ConfirmOrderScreen() {

    val routeArgs = LocalRouteNavigator.current
    val dealKey = routeArgs.getStringArgument("dealKey")
    val transactionId = routeArgs.getStringArgument("transactionId")
    val status = routeArgs.getStringArgument("status")
    val priceOption = RouteNavigator.readIntArgument("priceOption", routeArgs)

    // A blank deal key or a zero price option leaves the screen empty and starts no effects.
    if (dealKey.isEmpty() || priceOption == 0) {
        return
    }

    val dealViewModel = LocalCacheStore.current
    val buyViewModel = BuyPageStoreLocal.current

    // The cast throws if the local holds anything other than an AuthViewModel.
    val authViewModel = ThemeLocals.LocalAppState.current as AuthViewModel

    val dealState = dealViewModel.state.collectAsState().value
    val authState: AuthState = authViewModel.stateView.collectAsState().value
    val buyState = buyViewModel.uiState.collectAsState().value
    val context = LocalContext.current

    // Kept across recompositions and shared by the 3-D Secure launch effect and the challenge
    // effect.
    val threeDsActivity = remember { mutableStateOf<ThreeDsSession?>(null) }

    LaunchedEffect(Unit) {
        SaveLoginLambda(dealViewModel, dealKey, priceOption)(this)
    }

    LaunchedEffect(Unit) {
        ApplyStatusLambda(transactionId, buyViewModel)(this)
    }

    // Read into a local val so that the null check below smart-casts it for the price maths.
    val selectedPrice = dealState.selectedPrice
    // Wait until both the profile and the selected deal are loaded
    if (!authState.profileRequest.isSuccess() || !dealState.getSelectedDealState().isSuccess() || selectedPrice == null) {
        return
    }

    val quantity = buyState.quantity
    // A missing profile gives null here, so credit falls back to 0.0.
    val savedUser = authState.profileRequest.data as UserProfile?
    val credit = savedUser?.profile?.credits ?: 0.0

    val discountResponse = buyState.discountResponse
    val price = selectedPrice.amount
    val discountedPrice = DiscountValuesHelper.load(
        price,
        quantity,
        discountResponse
    ).amount

    // For example, 2 at 10.0 gives 20.0, and a 3.0 discount with 5.0 credit leaves a total of
    // 12.0.
    val originalPrice = quantity * price
    val discountedAmount = discountedPrice ?: 0.0
    // Total = quantity * price - discount - account credit
    val totalAmount =
        subtract(subtract(originalPrice, discountedAmount), credit)

    // Restarts whenever the selected deal state changes, and passes the whole deal state along.
    LaunchedEffect(dealState.getSelectedDealState()) {
        StartBuyLambda(
            navigator = buyViewModel,
            dealKey = dealKey,
            priceOption = priceOption,
            dealOption = dealState
        )(this)
    }

    // Re-runs each time the profile request changes.
    LaunchedEffect(authState.profileRequest) {
        HandlePaymentLambda(
            authState,
            authViewModel,
            buyViewModel,
            routeArgs,
            dealKey,
            priceOption
        )(this)
    }

    // Restarts on every new transaction and shares the remembered session holder with the
    // fingerprint effect below.
    LaunchedEffect(buyState.transaction) {
        threeDsLaunchLambda(
            context,
            buyState,
            buyViewModel,
            routeArgs,
            threeDsActivity
        )
    }

    LaunchedEffect(buyState.fingerPrintResponse) {
        challengeLambda(
            viewState = buyState,
            navController = routeArgs,
            sessionState = threeDsActivity
        )
    }

    // A null deal falls back to an empty DealItem, so the effects and content below always get a
    // value.
    val safeDeal = dealState.getSelectedDealState().data as DealItem? ?: DealItem()

    LaunchedEffect(safeDeal) {
        updateProgressLambda(
            viewModel = buyViewModel,
            dealItem = safeDeal
        )
    }

    // Runs once, when this part of the screen first enters composition.
    LaunchedEffect(Unit) {
        refreshEffect(source = buyViewModel)
    }

    LaunchedEffect(dealState.getSelectedDealState()) {
        logDealLoadEvent(state = dealState, dealItem = safeDeal)
    }

    LaunchedEffect(buyState.transaction) {
        logTransactionEvent(state = buyState, dealItem = safeDeal)
    }

    LaunchedEffect(buyState.paymentResponse) {
        LogPaymentEventLambda(
            paymentState = buyState,
            dealItem = safeDeal
        )(this)
    }

    val title = "CONFIRM YOUR ORDER"
    // BuyRouteContent builds the composable body, which is invoked inside the scaffold's content
    // slot.
    ActionBarScaffolding(
        title = title,
        content = {
            BuyRouteContent(dealState, authState, safeDeal, totalAmount, status, buyState)
                .invoke(currentComposer, 0)
        }
    )
}
