/*
 * Picks one of five screens by the integer kind and casts the two untyped arguments to whatever
 * that screen needs. Each kind therefore needs a matching pair of objects, and a mismatch throws
 * ClassCastException when the screen is composed. Kinds 0 to 3 show the discount form, category
 * chooser, segment menu and wishlist; any other value shows the category success screen.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.settings.AppSettings
import app.settings.CategoriesState
import app.compose.state.WishListViewModel
import app.loading.SubscriptionState
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.PaymentsState
import app.segments.menu.SegmentMenuScreen
import app.subscriptions.ui.ChooseCategoryScreen
import app.subscriptions.ui.ChooseCategorySuccess
import app.ui.wishlist.WishlistScreen
import app.wishlist.WishListBlockItem
import soltetia.model.SolteTiaTile
import soltetia.model.SegmentGroup
import subscriptions.model.SubscriptionsResponse

class HelpFragment(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The as casts smart-cast primary and secondary, so the lambda can call applyDiscount
            // with the current quantity without casting again.
            0 -> DiscountForm(primary as CheckoutViewModel, (secondary as PaymentsState).discountResponse) { primary.applyDiscount(secondary.quantity) }
            1 -> {
                val categoriesState = secondary as CategoriesState
                // Null data and an empty list both lead to an empty category list below.
                val categoriesList = categoriesState.request.data as List<SegmentGroup>?
                // Unique enabled categories that have an image, in group order
                val allCategories = if (!categoriesList.isNullOrEmpty()) {
                    val result = mutableListOf<SolteTiaTile>()
                    val seen = mutableSetOf<Int>()
                    for (group in categoriesList) {
                        for (item in group.items) {
                            // An id is kept at its first enabled occurrence that has an image. For
                            // example, id 7 that is disabled in group one but enabled in group two
                            // is still added from group two, and any later copies are skipped.
                            if (item.id !in seen && item.enabled && item.image.isNotEmpty()) {
                                result.add(item)
                                seen.add(item.id)
                            }
                        }
                    }
                    result
                } else emptyList()
                ChooseCategoryScreen(
                    subscriptionState = primary as SubscriptionState,
                    categories = allCategories.filter { it.enabled }.takeIf { allCategories.isNotEmpty() } ?: emptyList(),
                    activeIds = (primary.subscriptions.data as SubscriptionsResponse?)?.categories ?: emptyList(),
                )
            }
            2 -> SegmentMenuScreen(
                segments = (primary as CategoriesState).request.data!! as List<SegmentGroup>,
                segmentId = primary.selectedSegmentId,
                onChangeMainSegment = (secondary as AppSettings)::saveSegmentId,
            )
            3 -> {
                val wishlistState = secondary as WishListViewModel
                WishlistScreen(
                    items = primary as List<WishListBlockItem>,
                    onRemove = { wishlistState.removeFromWishlist(it.parentId) },
                )
            }
            else -> {
                val navigator = primary as RouteNavigator
                val showSuccess = secondary as MutableState<Boolean>
                // The flag is cleared before navigating away.
                ChooseCategorySuccess(onClose = {
                    showSuccess.value = false
                    navigator.exitAndNavigateTo()
                })
            }
        }
    }
}
