package app.selection

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.deallist.model.DealListItem
import app.navigation.RouteLambdaSingleton
import app.routes.MoreMenuRouteKt

/**
 * Shared body of small callbacks; [kind] selects which one runs. Kind 14 builds the app's
 * navigation graph, kind 11 gives the list key of a deal, kinds 4, 5, 6 are callbacks that do
 * nothing.
 */
class SelectionCallback(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            11 -> return (obj as DealListItem).dealKey
            14 -> (obj as NavGraphBuilder).appRoutes()
        }
        return Unit
    }

    /** Every route string the app navigates to, with the screen it opens and its arguments. */
    private fun NavGraphBuilder.appRoutes() {
        route("initial", RouteLambdaSingleton.INITIAL_ROUTE)
        // A failed social sign-in lands here and starts over.
        route("error/{requestId}", RouteLambdaSingleton.INITIAL_ROUTE_2, "requestId")
        route("home", RouteLambdaSingleton.HOME_PAGE_ROUTE)
        route("segments", RouteLambdaSingleton.SEGMENTS_ROUTE)
        route("find", RouteLambdaSingleton.SEARCH_LIST_ROUTE)
        route("find/{phrase}", RouteLambdaSingleton.SEARCH_LIST_ROUTE_2, "phrase")
        route("wishList", RouteLambdaSingleton.WISH_LIST_ROUTE)
        composable("more") { MoreMenuRouteKt.MoreMenuRoute(currentComposer, 0) }
        route("deal/{dealKey}", RouteLambdaSingleton.DEAL_DETAIL_ROUTE, "dealKey")
        // Shared deal links: deal/{key}/share and deal/{key}/share/{token}.
        route("deal/{dealKey}/share", RouteLambdaSingleton.DEAL_DETAIL_ROUTE_2, "dealKey")
        route("deal/{dealKey}/share/{token}", RouteLambdaSingleton.DEAL_DETAIL_ROUTE_3, "dealKey", "token")
        route("deal_list/{segmentId}/{categoryId}", RouteLambdaSingleton.DEAL_LIST_ROUTE, "segmentId", "categoryId")
        // Campaign banners link to deals/<name>[/<segment>].
        route("deals/{campaignName}", RouteLambdaSingleton.CAMPAIGN_LIST_ROUTE, "campaignName")
        route("deals/{campaignName}/{campaignSegment}", RouteLambdaSingleton.CAMPAIGN_LIST_ROUTE, "campaignName", "campaignSegment")
        route("buy/{dealKey}/{priceOption}", RouteLambdaSingleton.ORDER_CONFIRMATION_ROUTE, "dealKey", "priceOption")
        route(
            "buyResponse/{dealKey}/{priceOption}/{transactionId}/{status}",
            RouteLambdaSingleton.ORDER_CONFIRMATION_ROUTE_2,
            "dealKey", "priceOption", "transactionId", "status",
        )
        route("buySuccess/{transactionId}", RouteLambdaSingleton.BUY_SUCCESS_ROUTE, "transactionId")
        route("webPayment/{transactionId}", RouteLambdaSingleton.WEB_PAYMENT_ROUTE, "transactionId")
        route("credits", RouteLambdaSingleton.PROFILE_CREDITS_ROUTE)
        route("orders", RouteLambdaSingleton.PROFILE_ORDERS_ROUTE)
        route("subscriptions", RouteLambdaSingleton.PROFILE_SUBSCRIPTION_ROUTE)
        route("choose_categories", RouteLambdaSingleton.CHOOSE_CATEGORIES_ROUTE)
        route("subscribe", RouteLambdaSingleton.SUBSCRIBE_ROUTE)
        route("profile_edit", RouteLambdaSingleton.PROFILE_EDIT_ROUTE)
        route("feedback/{dealKey}/{orderId}", RouteLambdaSingleton.FEEDBACK_ROUTE, "dealKey", "orderId")
        route("login/{dealKey}/{priceOption}", RouteLambdaSingleton.LOGIN_ROUTE, "dealKey", "priceOption")
        // The login screen's links: forgotten password and new account go to the register form.
        route("forgot", RouteLambdaSingleton.REGISTER_ROUTE)
        route("create", RouteLambdaSingleton.REGISTER_ROUTE)
        route("register/{dealKey}/{priceOption}", RouteLambdaSingleton.REGISTER_ROUTE, "dealKey", "priceOption")
        route("maps/{latitude}/{longitude}", RouteLambdaSingleton.GOOGLE_MAPS_ROUTE, "latitude", "longitude")
        route("updates", RouteLambdaSingleton.UPDATES_ROUTE)
        route("page/{pageId}", RouteLambdaSingleton.STATIC_PAGE_ROUTE, "pageId")
        route("unknown", RouteLambdaSingleton.UNKNOWN_PAGE_ROUTE)
    }

    /** Registers [route] drawing [body]; each argument is a string, as RouteNavigator reads them. */
    private fun NavGraphBuilder.route(route: String, body: RouteLambdaSingleton, vararg names: String) {
        composable(route, arguments = names.map { navArgument(it) { type = NavType.StringType } }) { entry ->
            body.invoke(this, entry, currentComposer, 0)
        }
    }
}
