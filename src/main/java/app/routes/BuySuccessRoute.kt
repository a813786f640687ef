/*
 * Composes the purchase success screen for the transaction id taken from the route arguments. It
 * reads state from several stores through composition locals. It starts effects to load that
 * transaction, refresh the order and submit the deal key with the chosen price option. Once a
 * price is selected, it works out the amount paid after discount and credits. When the transaction
 * loads successfully, it logs a purchase analytics event, then renders BuySuccessContent.
 */
package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.deeplink.ActionBarScaffolding
import app.nav.RouteNavigator
import app.analytics.Analytics
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.deal2.DealItem
import app.dealdetail.LocalCacheStore
import app.deals.CartLocal
import app.loading.DealUseCasesLocal
import app.nav.LocalRouteNavigator
import app.payments.BuyPageStoreLocal
import payments.model.PaymentTransaction
import app.profile.model.UserProfile
import pricing.subtractAmount
import java.util.Locale

@Composable
internal fun BuySuccessRoute() {
    val navigator = LocalRouteNavigator.current
    val dealStore = LocalCacheStore.current
    val navController = CartLocal.current
    val dropdownMenu = DealUseCasesLocal.current
    val routeNavigator = BuyPageStoreLocal.current
    val transactionId = RouteNavigator.readIntArgument("transactionId", navigator)
    // A transactionId of 0 renders nothing and starts none of the effects below.
    if (transactionId == 0) {
        return
    }
    // The local is cast to AuthViewModel, so any other type provided there throws
    // ClassCastException.
    val accountState: AuthState = (ThemeLocals.LocalAppState.current as AuthViewModel).stateView.collectAsState().value
    val paymentsState = routeNavigator.uiState.collectAsState().value
    val dealState = dealStore.state.collectAsState().value
    val buyState = navController.stateHolder.collectAsState().value
    val sheetState = dropdownMenu.stateHolder.collectAsState().value
    val animatedState = buyState.dealState

    val showAnimation = remember { mutableStateOf(false) }

    // Because the key is Unit, the transaction is requested once when the route enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        routeNavigator.loadHistoryTransaction(transactionId.toString())
    }

    LaunchedEffect(Unit) {
        RefreshOrderEffect(routeNavigator)
    }

    val transactionCompleted = paymentsState.historyTransaction.data as PaymentTransaction?
    val selectedPriceOption = transactionCompleted?.buyData?.priceOption ?: 0
    val selectedDeal = dealState.getSelectedDealState().data as DealItem?
    val ruleNumber = selectedDeal?.dealKey ?: ""

    // ruleNumber falls back to "", so this first runs with an empty key, and runs again when
    // dealKey or the price option changes.
    LaunchedEffect(ruleNumber, selectedPriceOption) {
        ruleNumber.let { key ->
            SubmitCodeEffect(key, selectedPriceOption, dealStore, navController)
        }
    }

    val price = dealState.selectedPrice
    // Nothing is shown until a price is selected, and the effects declared after this point do not
    // start before then.
    if (price == null) {
        return
    }
    val recipientName = paymentsState.discountConversionResult.amount ?: 0.0
    val emojiTextField = (accountState.profileRequest.data as UserProfile?)?.profile?.credits ?: 0.0
    // The unit price times the quantity is passed through subtractAmount, first with recipientName
    // (the discount conversion amount) and then with emojiTextField (the profile credits). Each of
    // these defaults to 0.0 when absent.
    val musicItem = (price.amount * paymentsState.quantity).subtractAmount(recipientName).subtractAmount(emojiTextField)

    // Re-runs whenever the deal key or the transaction result changes, but logs only once the
    // transaction is a success and a deal is selected.
    LaunchedEffect(ruleNumber, paymentsState.historyTransaction) {
        if (paymentsState.historyTransaction.isSuccess() && selectedDeal != null) {
            val dealName = selectedDeal.shortTitle
            // Calling toString on a null value yields the text "null", so a missing transaction or
            // sku is sent as "null" rather than omitted.
            val transactionId = transactionCompleted?.transactionId.toString()
            val cartId = transactionCompleted?.buyData?.sku.toString()
            // Takes the first category, or "null" when the deal has no categories.
            val cartItems = (selectedDeal.categories?.firstOrNull()).toString()
            val currencyAmount = paymentsState.selectedPriceAmount
            val quantity = paymentsState.quantity
            // Locale.UK fixes the decimal separator, so 12.0 is always sent as "12.00" whatever
            // the device locale.
            val transactionTotal: String = String.format(Locale.UK, "%.2f", musicItem)
            val headers = mapOf(
                "ename" to "buy_success_page",
                "etype" to "load",
                "name" to dealName,
                "sku" to cartId,
                "category" to cartItems,
                "price" to currencyAmount.toString(),
                "transaction_id" to transactionId,
                "transaction_total" to transactionTotal,

                "deal_short_title" to dealName,
                "pipe_id" to selectedDeal.parentRealId.toString(),
                "deal_key" to selectedDeal.dealKey,
                "category_id" to cartItems,
                "quantity" to quantity.toString(),
                "currency_code" to "GBP",
                "discount_code" to transactionCompleted?.buyData?.discountCode.toString(),
            )
            Analytics.logEvent(headers)
        }
    }

    ActionBarScaffolding(visible = false) {
        // BuySuccessContent returns a composable lambda, which is invoked directly with the
        // current composer and a changed mask of 0.
        BuySuccessContent(
            paymentsState,
            selectedDeal,
            sheetState,
            showAnimation,
            animatedState,
            navController,
            ruleNumber
        ).invoke(currentComposer, 0)
    }
}
