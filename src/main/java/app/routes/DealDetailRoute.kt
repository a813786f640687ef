/*
 * Composes the deal detail page for the dealKey navigation argument and draws nothing when that
 * argument is empty. It reads view models and the repository from composition locals and collects
 * their states. It then derives the shown deal by taking the segment id from the cart state's deal
 * list. Effects load the deal for each key and rerun the repository's page load effect. The action
 * bar shares the deal, and the body goes to DealDetailContent2, which is invoked as a composable.
 */
package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.IconButton
import androidx.compose.ui.platform.LocalContext
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.compose.state.LocalWishListViewModel
import app.deal.block.DealBlockLambda
import app.dealdetail.LocalCacheStore
import app.deals.CartLocal
import app.deeplink.ActionBarScaffolding
import app.nav.NavigatorLocal
import app.payments.BuyPageStoreLocal
import app.profile.model.UserProfile
import app.deal2.DealItem

/**
 * Deal Detail Page
 */
@Composable
fun DealDetailRoute() {
    val navigator = NavigatorLocal.current
    val dealKey = navigator.getStringArgument("dealKey")
    // Returning here skips every local and effect below, so no deal load starts without a key.
    if (dealKey.isEmpty()) {
        return
    }
    val viewModel = LocalCacheStore.current
    val repository = CartLocal.current
    val checkoutViewModel = BuyPageStoreLocal.current
    val wishListViewModel = LocalWishListViewModel.current
    // The cast throws if the app-state local holds anything other than an AuthViewModel.
    val authViewModel = ThemeLocals.LocalAppState.current as AuthViewModel

    val wishListState by wishListViewModel.state.collectAsState()
    val authState by authViewModel.stateView.collectAsState()
    val dealState by viewModel.state.collectAsState()
    val cartState by repository.stateHolder.collectAsState()
    // Remembered so the sheet flag survives recomposition; it starts hidden.
    val sheetVisible = remember { mutableStateOf(false) }

    val request = dealState.getSelectedDealState()
    // This is null while nothing is loaded. The cast throws if the data holds another type. The
    // deal feed has no segment: the deal list's item of this deal carries it.
    val deal = (request.data as DealItem?)?.let { item ->
        item.copy(segmentId = cartState.deals.firstOrNull { it.dealKey == dealKey }?.segmentId ?: item.segmentId)
    }

    // Null until the profile request holds data, so sharing may receive a null profile.
    val profile = (authState.profileRequest.data as UserProfile?)?.profile

    val szReq = cartState.dealState

    val context = LocalContext.current

    // Keyed on dealKey, so the load runs once per key and again only when the key changes.
    LaunchedEffect(dealKey) {
        viewModel.loadDeal(dealKey)
    }
    // Restarts whenever the request or the cart's local state changes, cancelling the previous
    // run.
    LaunchedEffect(request, cartState.local) {
        repository.dealPageLoadEffect(request, dealKey)
    }
    ActionBarScaffolding(
        title = deal?.shortTitle ?: "",
        actionBarLambda = {
            IconButton(onClick = { DealBlockLambda(deal, context, profile, 4)() }, content = DealDetailShareIcon.INSTANCE as @Composable () -> Unit)
        },
    ) {
        (DealDetailContent2(request, deal, viewModel, wishListState, wishListViewModel, sheetVisible, dealState.selectedGroupPrice, dealState.selectedPrice,
            szReq, checkoutViewModel, authState, navigator, authViewModel, repository, dealKey) as @Composable () -> Unit)()
    }
}
