package app.routes

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import auth.LocalAppState
import components.ActionBarScaffolding
import dealdetail.SaveLoginEffect
import app.deal2.DealItem
import flows.collectState
import nav.LocalRouteArgs
import app.nav.RouteNavigator
import payments.LocalCheckoutViewModel
import pricing.RoomBuilderFactory
import util.subtract

@Composable
fun ConfirmOrderScreen() {

    val routeArgs = LocalRouteArgs.current
    val dealKey = routeArgs.getStringArgument("dealKey")
    val transactionId = routeArgs.getStringArgument("transactionId")
    val status = routeArgs.getStringArgument("status")
    val priceOption = RouteNavigator.readIntArgument("priceOption", routeArgs)

    // Without a deal key or a non-zero price option, nothing is rendered and none of the effects
    // below start.
    if (dealKey.isEmpty() || priceOption == 0) {
        return
    }

    val dealViewModel = SaveLoginEffect.current
    val buyViewModel = LocalCheckoutViewModel.current

    val authViewModel = LocalAppState.current

    val dealState = dealViewModel.state.collectState().value
    val authState = authViewModel.stateView.collectState().value
    val buyState = buyViewModel.uiState.collectState().value
    val context = LocalContext.current

    // Kept across recompositions and shared by the 3-D Secure launch effect and the order view
    // effect.
    val threeDsActivity = remember { mutableStateOf<AppCompatActivity?>(null) }

    // Keyed on Unit, so this runs once per entry into composition. It sits before the wait below,
    // so loading starts while nothing is shown.
    LaunchedEffect(Unit) {
        LoadDealEffect(dealKey, priceOption, dealViewModel)
    }

    LaunchedEffect(Unit) {
        LoadOrderEffect(transactionId, buyViewModel)
    }

    val selectedPrice = dealState.selectedPrice
    // Wait until both the profile and the selected deal are loaded
    if (!authState.profileRequest.isSuccess || !dealState.selectedDealState.isSuccess || selectedPrice == null) {
        return
    }

    val quantity = buyState.quantity
    val savedUser = authState.profileRequest.data
    val credit = savedUser?.profile?.credits ?: 0.0

    val discountResponse = buyState.discountResponse
    val price = selectedPrice.amount
    val discountedPrice = RoomBuilderFactory.calculateDiscount(
        price,
        quantity,
        discountResponse
    ).discount

    // For example, quantity 2 at 50.0 with discount 10.0 and credit 5.0 gives 100.0 - 10.0 - 5.0 =
    // 85.0.
    val originalPrice = quantity * price
    // A null discount counts as zero, just as a missing profile counts as zero credit.
    val discountedAmount = discountedPrice ?: 0.0
    // Total = quantity * price - discount - account credit
    val totalAmount =
        subtract(subtract(originalPrice, discountedAmount), credit)

    LaunchedEffect(dealState.selectedDealState) {
        HandleSubmitEffect(
            buyViewModel = buyViewModel,
            dealKey = dealKey,
            priceOption = priceOption,
            dealViewModel = dealState
        )
    }

    LaunchedEffect(authState.profileRequest) {
        StartCheckoutEffect(
            authState,
            authViewModel,
            buyViewModel,
            routeArgs,
            dealKey,
            priceOption
        )
    }

    LaunchedEffect(buyState.threeDsLaunch) {
        ThreeDsLaunchEffect(
            context,
            buyState,
            buyViewModel,
            routeArgs,
            threeDsActivity
        )
    }

    LaunchedEffect(buyState.transaction) {
        ViewOrderEffect(
            transactionState = buyState,
            orderRouteNavigator = routeArgs,
            activityState = threeDsActivity
        )
    }

    // Falls back to an empty DealItem so the effects and content below always get a non-null deal.
    val safeDeal = dealState.selectedDealState.data ?: DealItem()

    LaunchedEffect(safeDeal) {
        UpdateProgressEffect(
            buyViewModel = buyViewModel,
            safeDeal = safeDeal
        )
    }

    LaunchedEffect(Unit) {
        RefreshEffect(buyViewModel = buyViewModel)
    }

    LaunchedEffect(dealState.selectedDealState) {
        LogDealLoadEvent(dealState = dealState, safeDeal = safeDeal)
    }

    // Shares its key with the 3-D Secure launch effect, so both rerun together when it changes.
    LaunchedEffect(buyState.threeDsLaunch) {
        LogTransactionEvent(buyState = buyState, safeDeal = safeDeal)
    }

    LaunchedEffect(buyState.paymentResponse) {
        LogPaymentEventLambda(
            buyState = buyState,
            safeDeal = safeDeal
        )
    }

    val title = "CONFIRM YOUR ORDER"
    ActionBarScaffolding(
        title = title,
        content = {
            BuyRouteContent(
                dealState = dealState,
                authState = authState,
                safeDeal = safeDeal,
                totalAmount = totalAmount,
                status = status,
                buyState = buyState
            )
        }
    )
}
