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
import app.wishlist.ParentSlot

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
        val wishListItems = wishListState.items.data as List<ParentSlot>?
        // A null list counts as not added; `any` alone could not be called on null.
        val isWishListAdded: Boolean = !wishListItems.isNullOrEmpty() && wishListItems.any { it.parentId == pid }

        // Dismissing the verification sheet also marks this deal key as not available in the
        // repository.
        DealDetailScreen(
            dealItem = deal, groupPrice = group, dealPrice = price, relatedDeals = request,
            onBuyNow = remember(checkoutViewModel, authState, navigator, authViewModel) {
                // Keyed on its four dependencies, so this handler is rebuilt only when one of them
                // changes.
                BuyOrLoginNavigator(checkoutViewModel, authState, navigator, authViewModel)
            },
            onChangeGroupPrice = viewModel::changeGroupPrice, onChangePrice = viewModel::changePrice,
            isLoading = isWishListAdded,
            onAddToWishList = { wishListViewModel.addToWishList(it.parentId) },
            onLoadMore = {
                sheetVisible.value = false
                repository.markDealNotAvailable(dealKey)
            },
            isLoadingMore = sheetVisible.value
        )
    }

}

/**
 * Buy Now of the detail page: a logged-in user goes to `buy/{dealKey}/{priceOption}` with a fresh
 * checkout, a logged-out one to `login/{dealKey}/{priceOption}`, which comes back to buy.
 */
private class BuyOrLoginNavigator(
    private val checkoutViewModel: CheckoutViewModel,
    private val authState: AuthState,
    private val navigator: RouteNavigator,
    private val authViewModel: AuthViewModel,
) : (DealItem, DealPrice?) -> Unit {
    override fun invoke(deal: DealItem, price: DealPrice?) {
        val priceOption = price?.priceId ?: 0
        val route = if (authState.profileRequest.isSuccess()) {
            checkoutViewModel.reset()
            "buy/{dealKey}/{priceOption}"
        } else {
            "login/{dealKey}/{priceOption}"
        }
        navigator.onScreenChange(
            route.replace("{dealKey}", deal.dealKey).replace("{priceOption}", priceOption.toString())
        )
    }
}
