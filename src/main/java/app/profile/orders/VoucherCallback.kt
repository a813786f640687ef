package app.profile.orders

import app.nav.RouteNavigator
import app.profile.model.UserOrder

/** What a voucher button does: show the order's voucher, or redeem it. */
enum class CallbackActions { VOUCHER_REDEEM, VOUCHER_RENDER }

/** Keys of the voucher request's parameters, each sent as "key:value". */
object RequestParam {
    const val MEMBER_ID = "mid"
    const val DEAL_ID = "deal_id"
    const val VOUCHER_ID = "vid"
}

/** The route kinds of [DealNavigation]: the order's feedback form, or its deal page. */
object AppActions {
    const val DEAL_FEEDBACK = 0
    const val DEAL_RENDER = 1
}

/**
 * Opens the order's voucher page on the web site for the member; a redeem passes its request
 * parameters along and asks the page to redeem the voucher.
 */
internal class VoucherCallback(
    private val navController: RouteNavigator,
    private val requestParams: List<String>? = null,
    private val callbackAction: CallbackActions,
    private val memberId: String,
    private val order: UserOrder,
) : () -> Unit {
    override fun invoke() {
        val params = (requestParams ?: listOf(RequestParam.MEMBER_ID + ":" + memberId))
            .map { it.split(":", limit = 2) }
            .joinToString("&") { (key, value) -> key + "=" + android.net.Uri.encode(value) }
        val action = if (callbackAction == CallbackActions.VOUCHER_REDEEM) "&action=redeem" else ""
        navController.onScreenChange("https://www.deals.example/voucher/" + order.orderId + "?" + params + action)
    }
}
