package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.compose.state.WishListState
import app.compose.state.WishListViewModel
import app.dealdetail.DealDetailViewModel
import app.dealdetail.ui.DealDetailScreen
import app.deals.DealRepository
import app.payments.CheckoutViewModel
import app.nav.RouteNavigator
import state.RequestState
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice

/**
 * Composable content object that holds every dependency the detail screen needs and renders it
 * when invoked.
 */
private class DealDetailLambda(
    private val deal: DealItem?,
    private val viewModel: DealDetailViewModel,
    private val wishListState: WishListState,
    private val wishListViewModel: WishListViewModel,
    private val sheetVisible: MutableState<Boolean>,
    private val group: DealGroupPrice,
    private val price: DealPrice,
    private val request: RequestState,
    private val checkoutViewModel: CheckoutViewModel,
    private val authState: AuthState,
    private val navigator: RouteNavigator,
    private val authViewModel: AuthViewModel,
    private val repository: DealRepository,
    private val dealKey: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The deal must be loaded before this runs: `!!` throws when the selected deal has no
        // data.
        val pid = deal!!.parentId
        // The deal is on the wish list when any stored item has the same parent id
        val wishListItems = wishListState.items.data
        // A null list counts as not added; `any` alone could not be called on null.
        val isWishListAdded: Boolean = !wishListItems.isNullOrEmpty() && wishListItems.any { it.parentId == pid }

        // Dismissing the verification sheet also marks this deal key as not available in the
        // repository.
        DealDetailScreen(
            deal = deal, selectedGroupPrice = group, selectedPrice = price, request = request,
            onBuy = remember(checkoutViewModel, authState, navigator, authViewModel) {
                // Keyed on its four dependencies, so this handler is rebuilt only when one of them
                // changes.
                BuyOrLoginNavigator(checkoutViewModel, authState, navigator, authViewModel)
            },
            onDealSelected = viewModel::selectDeal, onPriceSelected = viewModel::selectPrice,
            isWishListAdded = isWishListAdded,
            onWishListAdd = wishListViewModel::add,
            onVerificationNecessaryUpdate = {
                sheetVisible.value = false
                repository.markDealNotAvailable(dealKey)
            },
            isVerificationNecessary = sheetVisible.value
        )
    }

}
