/*
 * Holds twenty-nine shared, stateless instances of a four-argument function. Each instance draws
 * one route screen when it is invoked with an animated scope, a back-stack entry, a Composer and
 * an int mask. The only per-instance state is the final id, set once in the constructor. invoke
 * switches on that id, opens a Compose trace section when tracing is on, hands the Composer to a
 * single route composable, closes the trace, and returns Unit. Several ids lead to the same screen
 * function, and the default branch serves id 28 and any id outside 0 to 27.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.util2.AppUtils3;
import app.util3.AppHelpers;

import app.routes.BuySuccessRouteKt;
import app.routes.CampaignListRoute;
import app.routes.ChooseCategoriesRouteKt;
import app.routes.DealDetailRoute;
import app.routes.DealListRoute;
import app.routes.FeedbackRoute;
import app.routes.HomePageRouteKt;
import app.routes.InitialRouteKt;
import app.routes.LoginRouteKt;
import app.routes.OrderConfirmationRouteKt;
import app.routes.ProfileCreditsRouteKt;
import app.routes.ProfileEditRouteKt;
import app.routes.ProfileOrdersRouteKt;
import app.routes.ProfileSubscriptionRoute;
import app.routes.RegisterRouteKt;
import app.routes.SearchListRoute;
import app.routes.SegmentsRouteKt;
import app.routes.StaticPageRouteKt;
import app.routes.SubscribeRouteKt;
import app.routes.UpdatesRoute;
import app.routes.WebPaymentRouteKt;
import app.routes.WishListRouteKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Composable content of the navigation routes; {@code id} selects which route screen is shown. */
public final class RouteLambdaSingleton implements Function4 {
    /**
     * The shared instances are created once, when the class is initialised, and are meant to be
     * reused. Each field gets a distinct id from 0 to 28, and that id alone picks the switch
     * branch. The fields are listed in the string order of their ids (0, 1, 10, 11, … 19, 2, 20,
     * …), not in numeric order, so look up a route by its number rather than by its position in
     * the list.
     */
    public static final RouteLambdaSingleton INITIAL_ROUTE = new RouteLambdaSingleton(0);
    /**
     * Ids 1, 2 and 3 (DEAL_DETAIL_ROUTE, DEAL_DETAIL_ROUTE_2 and DEAL_DETAIL_ROUTE_3) all reach
     * DealDetailRoute.DealDetailRouteContent. They differ only in their trace key and label, so
     * each can be placed on its own destination while showing the same screen.
     */
    public static final RouteLambdaSingleton DEAL_DETAIL_ROUTE = new RouteLambdaSingleton(1);
    public static final RouteLambdaSingleton PROFILE_ORDERS_ROUTE = new RouteLambdaSingleton(10);
    /**
     * Id 11 draws InitialRouteKt.InitialRoute, the same screen as id 0 (INITIAL_ROUTE); only the
     * trace key differs.
     */
    public static final RouteLambdaSingleton INITIAL_ROUTE_2 = new RouteLambdaSingleton(11);
    public static final RouteLambdaSingleton PROFILE_SUBSCRIPTION_ROUTE = new RouteLambdaSingleton(12);
    public static final RouteLambdaSingleton CHOOSE_CATEGORIES_ROUTE = new RouteLambdaSingleton(13);
    public static final RouteLambdaSingleton SUBSCRIBE_ROUTE = new RouteLambdaSingleton(14);
    public static final RouteLambdaSingleton PROFILE_EDIT_ROUTE = new RouteLambdaSingleton(15);
    public static final RouteLambdaSingleton FEEDBACK_ROUTE = new RouteLambdaSingleton(16);
    public static final RouteLambdaSingleton LOGIN_ROUTE = new RouteLambdaSingleton(17);
    public static final RouteLambdaSingleton REGISTER_ROUTE = new RouteLambdaSingleton(18);
    /**
     * Id 19 calls AppHelpers.GoogleMapsRoute, which is outside the app.routes package that
     * supplies most of the other screens.
     */
    public static final RouteLambdaSingleton GOOGLE_MAPS_ROUTE = new RouteLambdaSingleton(19);
    public static final RouteLambdaSingleton DEAL_DETAIL_ROUTE_2 = new RouteLambdaSingleton(2);
    public static final RouteLambdaSingleton UPDATES_ROUTE = new RouteLambdaSingleton(20);
    public static final RouteLambdaSingleton WEB_PAYMENT_ROUTE = new RouteLambdaSingleton(21);
    public static final RouteLambdaSingleton SEGMENTS_ROUTE = new RouteLambdaSingleton(22);
    public static final RouteLambdaSingleton STATIC_PAGE_ROUTE = new RouteLambdaSingleton(23);
    /**
     * Id 24 calls AppUtils3.showUnknownPage rather than a route class. Apart from the default
     * branch, it is the only branch whose target function is not named for a route.
     */
    public static final RouteLambdaSingleton UNKNOWN_PAGE_ROUTE = new RouteLambdaSingleton(24);
    public static final RouteLambdaSingleton SEARCH_LIST_ROUTE = new RouteLambdaSingleton(25);
    public static final RouteLambdaSingleton SEARCH_LIST_ROUTE_2 = new RouteLambdaSingleton(26);
    public static final RouteLambdaSingleton HOME_PAGE_ROUTE = new RouteLambdaSingleton(27);
    /**
     * WISH_LIST_ROUTE (id 28) has no case label of its own. It is served by the default branch,
     * which is also reached by any other id that matches no case.
     */
    public static final RouteLambdaSingleton WISH_LIST_ROUTE = new RouteLambdaSingleton(28);
    public static final RouteLambdaSingleton DEAL_DETAIL_ROUTE_3 = new RouteLambdaSingleton(3);
    public static final RouteLambdaSingleton DEAL_LIST_ROUTE = new RouteLambdaSingleton(4);
    public static final RouteLambdaSingleton CAMPAIGN_LIST_ROUTE = new RouteLambdaSingleton(5);
    public static final RouteLambdaSingleton ORDER_CONFIRMATION_ROUTE = new RouteLambdaSingleton(6);
    /**
     * Id 7 and id 6 (ORDER_CONFIRMATION_ROUTE) both draw
     * OrderConfirmationRouteKt.ConfirmOrderScreen.
     */
    public static final RouteLambdaSingleton ORDER_CONFIRMATION_ROUTE_2 = new RouteLambdaSingleton(7);
    public static final RouteLambdaSingleton BUY_SUCCESS_ROUTE = new RouteLambdaSingleton(8);
    public static final RouteLambdaSingleton PROFILE_CREDITS_ROUTE = new RouteLambdaSingleton(9);
    /**
     * The value switched on in invoke. It is never reassigned, so an instance always draws the
     * same screen. Ids 0 to 27 have explicit cases, and every other value, including negative
     * ones, falls to the default branch.
     */
    public final int id;

    /**
     * Called with the animated scope, the navigation entry, the Composer and the changed mask as
     * an Integer. The result is always Unit.INSTANCE, because Function4 has to return an Object.
     * No branch reads the entry or the scope beyond casting them.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Each branch stores Unit.INSTANCE here and returns it at once, so no branch falls through
        // into the next case.
        Unit INSTANCE;
        // Every branch keeps the same order: cast the arguments, read the int mask, optionally
        // start a trace, call one composable, optionally end the trace, and return Unit. A new
        // route should copy this order so that the trace start and end stay paired around the
        // single call.
        switch (this.id) {
            case 0:
                // A wrong argument type makes these casts throw ClassCastException before anything
                // is drawn. A null scope, entry or Composer passes the cast unchanged, because
                // casting null never fails in Java.
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                // Takes the int value of changedArg. The result feeds only the trace call; it is
                // not passed on to the route.
                int changed = ((Number) changedArg).intValue();
                // Tracing is checked separately before the start call and again before the end
                // call. When tracing stays on for the whole call, exactly one start and one end
                // surround the route call. When it stays off, neither is called.
                if (ComposerKt.isTraceInProgress()) {
                    // The first argument is a key unique to this branch, and the last is a
                    // readable label. Each branch uses a different key and label so that trace
                    // tools can tell the branches apart. A new branch should get its own key
                    // rather than copy one from another branch.
                    ComposerKt.traceEventStart(239175633, changed, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-1.<anonymous> (AppNavigationRoutes.kt:80)");
                }
                // The Composer received by this function is passed on unchanged, so the route
                // composes inside the caller's composition. The second argument is the literal 0,
                // not the mask read above.
                InitialRouteKt.InitialRoute(composer, 0);
                // The end call comes after the route returns, so the traced section covers the
                // whole composition of the screen. If the route throws, this end call is skipped.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            // Ids 1, 2 and 3 differ only in their trace key and label. Each calls
            // DealDetailRouteContent with just the Composer, so nothing from the back-stack entry
            // reaches the screen through this code.
            case 1:
                AnimatedContentScope scope2 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it2 = (NavBackStackEntry) entryArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1135537138, changed2, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-10.<anonymous> (AppNavigationRoutes.kt:126)");
                }
                DealDetailRoute.DealDetailRouteContent(composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 2:
                AnimatedContentScope scope3 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it3 = (NavBackStackEntry) entryArg;
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-523567994, changed3, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-11.<anonymous> (AppNavigationRoutes.kt:135)");
                }
                // This call is the same as in case 1. Whatever tells these deal-detail
                // destinations apart has to come from outside this function, because the arguments
                // passed here are identical.
                DealDetailRoute.DealDetailRouteContent(composer3, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 3:
                AnimatedContentScope scope4 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it4 = (NavBackStackEntry) entryArg;
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-287398171, changed4, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-12.<anonymous> (AppNavigationRoutes.kt:143)");
                }
                // This is the third identical deal-detail call, used by DEAL_DETAIL_ROUTE_3.
                DealDetailRoute.DealDetailRouteContent(composer4, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 4:
                AnimatedContentScope scope5 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it5 = (NavBackStackEntry) entryArg;
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-51228348, changed5, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-13.<anonymous> (AppNavigationRoutes.kt:152)");
                }
                // Id 4 draws the deal list through DealListRoute.DealListRouteContent, a static
                // method on a route class rather than a top-level Kt function.
                DealListRoute.DealListRouteContent(composer5, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 5:
                AnimatedContentScope scope6 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it6 = (NavBackStackEntry) entryArg;
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(184941475, changed6, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-14.<anonymous> (AppNavigationRoutes.kt:163)");
                }
                // Id 5 calls the Content method on CampaignListRoute. ProfileSubscriptionRoute (id
                // 12) uses a method with the same name.
                CampaignListRoute.Content(composer6, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 6:
                AnimatedContentScope scope7 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it7 = (NavBackStackEntry) entryArg;
                Composer composer7 = (Composer) composerArg;
                int changed7 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(421111298, changed7, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-15.<anonymous> (AppNavigationRoutes.kt:172)");
                }
                // Ids 6 and 7 both reach ConfirmOrderScreen. The two cases differ only in their
                // trace key and label.
                OrderConfirmationRouteKt.ConfirmOrderScreen(composer7, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 7:
                AnimatedContentScope scope8 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it8 = (NavBackStackEntry) entryArg;
                Composer composer8 = (Composer) composerArg;
                int changed8 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(657281121, changed8, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-16.<anonymous> (AppNavigationRoutes.kt:183)");
                }
                // This is the second entry point to the confirm-order screen, reached through
                // ORDER_CONFIRMATION_ROUTE_2.
                OrderConfirmationRouteKt.ConfirmOrderScreen(composer8, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 8:
                AnimatedContentScope scope9 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it9 = (NavBackStackEntry) entryArg;
                Composer composer9 = (Composer) composerArg;
                int changed9 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(893450944, changed9, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-17.<anonymous> (AppNavigationRoutes.kt:191)");
                }
                // Id 8 shows the purchase-success screen and passes it only the Composer and 0.
                BuySuccessRouteKt.BuySuccessRoute(composer9, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 9:
                AnimatedContentScope scope10 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it10 = (NavBackStackEntry) entryArg;
                Composer composer10 = (Composer) composerArg;
                int changed10 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1129620767, changed10, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-18.<anonymous> (AppNavigationRoutes.kt:194)");
                }
                // Ids 9 and 10 are the credits and orders screens. Each is a top-level function in
                // its own Kt class.
                ProfileCreditsRouteKt.ProfileCreditsRoute(composer10, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 10:
                AnimatedContentScope scope11 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it11 = (NavBackStackEntry) entryArg;
                Composer composer11 = (Composer) composerArg;
                int changed11 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1365790590, changed11, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-19.<anonymous> (AppNavigationRoutes.kt:197)");
                }
                // Id 10 (PROFILE_ORDERS_ROUTE) draws ProfileOrdersRoute.
                ProfileOrdersRouteKt.ProfileOrdersRoute(composer11, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 11:
                AnimatedContentScope scope12 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it12 = (NavBackStackEntry) entryArg;
                Composer composer12 = (Composer) composerArg;
                int changed12 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-753821446, changed12, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-2.<anonymous> (AppNavigationRoutes.kt:85)");
                }
                // Id 11 matches case 0 in everything except the trace key and label. Changing
                // InitialRoute's parameters means updating both call sites.
                InitialRouteKt.InitialRoute(composer12, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 12:
                AnimatedContentScope scope13 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it13 = (NavBackStackEntry) entryArg;
                Composer composer13 = (Composer) composerArg;
                int changed13 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1601960413, changed13, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-20.<anonymous> (AppNavigationRoutes.kt:200)");
                }
                // Id 12 calls ProfileSubscriptionRoute.Content. Id 5 calls a method named Content
                // on a different class, so the two calls are not interchangeable.
                ProfileSubscriptionRoute.Content(composer13, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 13:
                AnimatedContentScope scope14 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it14 = (NavBackStackEntry) entryArg;
                Composer composer14 = (Composer) composerArg;
                int changed14 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1792238073, changed14, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-21.<anonymous> (AppNavigationRoutes.kt:203)");
                }
                // Id 13 draws the category-choice screen.
                ChooseCategoriesRouteKt.ChooseCategoriesRoute(composer14, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 14:
                AnimatedContentScope scope15 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it15 = (NavBackStackEntry) entryArg;
                Composer composer15 = (Composer) composerArg;
                int changed15 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1556068250, changed15, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-22.<anonymous> (AppNavigationRoutes.kt:206)");
                }
                // Id 14 draws the subscribe screen.
                SubscribeRouteKt.SubscribeRoute(composer15, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 15:
                AnimatedContentScope scope16 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it16 = (NavBackStackEntry) entryArg;
                Composer composer16 = (Composer) composerArg;
                int changed16 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1319898427, changed16, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-23.<anonymous> (AppNavigationRoutes.kt:209)");
                }
                // Id 15 draws the profile-edit screen.
                ProfileEditRouteKt.ProfileEditRoute(composer16, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 16:
                AnimatedContentScope scope17 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it17 = (NavBackStackEntry) entryArg;
                Composer composer17 = (Composer) composerArg;
                int changed17 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1083728604, changed17, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-24.<anonymous> (AppNavigationRoutes.kt:218)");
                }
                // Id 16 calls FeedbackRouteContent, a static method on the FeedbackRoute class.
                FeedbackRoute.FeedbackRouteContent(composer17, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 17:
                AnimatedContentScope scope18 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it18 = (NavBackStackEntry) entryArg;
                Composer composer18 = (Composer) composerArg;
                int changed18 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-847558781, changed18, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-25.<anonymous> (AppNavigationRoutes.kt:227)");
                }
                // Ids 17 and 18 show the login and registration screens. Each receives only the
                // Composer and 0.
                LoginRouteKt.LoginRoute(composer18, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 18:
                AnimatedContentScope scope19 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it19 = (NavBackStackEntry) entryArg;
                Composer composer19 = (Composer) composerArg;
                int changed19 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-611388958, changed19, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-26.<anonymous> (AppNavigationRoutes.kt:236)");
                }
                // Id 18 (REGISTER_ROUTE) draws RegisterRoute.
                RegisterRouteKt.RegisterRoute(composer19, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 19:
                AnimatedContentScope scope20 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it20 = (NavBackStackEntry) entryArg;
                Composer composer20 = (Composer) composerArg;
                int changed20 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-375219135, changed20, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-27.<anonymous> (AppNavigationRoutes.kt:247)");
                }
                // Id 19 calls AppHelpers.GoogleMapsRoute with the same two arguments as every
                // other branch.
                AppHelpers.GoogleMapsRoute(composer20, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 20:
                AnimatedContentScope scope21 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it21 = (NavBackStackEntry) entryArg;
                Composer composer21 = (Composer) composerArg;
                int changed21 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-139049312, changed21, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-28.<anonymous> (AppNavigationRoutes.kt:250)");
                }
                // Id 20 calls the static method UpdatesRoute on the UpdatesRoute class; the class
                // and the method share a name.
                UpdatesRoute.UpdatesRoute(composer21, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 21:
                AnimatedContentScope scope22 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it22 = (NavBackStackEntry) entryArg;
                Composer composer22 = (Composer) composerArg;
                int changed22 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(97120511, changed22, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-29.<anonymous> (AppNavigationRoutes.kt:258)");
                }
                // Id 21 draws the web payment screen.
                WebPaymentRouteKt.WebPaymentRoute(composer22, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 22:
                AnimatedContentScope scope23 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it23 = (NavBackStackEntry) entryArg;
                Composer composer23 = (Composer) composerArg;
                int changed23 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-517651623, changed23, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-3.<anonymous> (AppNavigationRoutes.kt:88)");
                }
                // Id 22 draws SegmentsRoute.
                SegmentsRouteKt.SegmentsRoute(composer23, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 23:
                AnimatedContentScope scope24 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it24 = (NavBackStackEntry) entryArg;
                Composer composer24 = (Composer) composerArg;
                int changed24 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(333290334, changed24, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-30.<anonymous> (AppNavigationRoutes.kt:265)");
                }
                // Id 23 draws StaticPageRoute. No page identifier is passed from this code.
                StaticPageRouteKt.StaticPageRoute(composer24, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 24:
                AnimatedContentScope scope25 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it25 = (NavBackStackEntry) entryArg;
                Composer composer25 = (Composer) composerArg;
                int changed25 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1234059144, changed25, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-31.<anonymous> (AppNavigationRoutes.kt:268)");
                }
                // Id 24 draws the unknown-page screen through AppUtils3.showUnknownPage.
                AppUtils3.showUnknownPage(composer25, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 25:
                AnimatedContentScope scope26 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it26 = (NavBackStackEntry) entryArg;
                Composer composer26 = (Composer) composerArg;
                int changed26 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-281481800, changed26, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-4.<anonymous> (AppNavigationRoutes.kt:93)");
                }
                // Ids 25 and 26 both call SearchListRouteContent. The two branches differ only in
                // their trace key and label.
                SearchListRoute.SearchListRouteContent(composer26, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 26:
                AnimatedContentScope scope27 = (AnimatedContentScope) scopeArg;
                // This variable has a different name from its counterparts in the other branches.
                // Like them, it is cast and never read.
                NavBackStackEntry ignoredEntry = (NavBackStackEntry) entryArg;
                Composer composer27 = (Composer) composerArg;
                int changed27 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-45311977, changed27, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-5.<anonymous> (AppNavigationRoutes.kt:98)");
                }
                // This is the same search-list call as in case 25, reached through
                // SEARCH_LIST_ROUTE_2.
                SearchListRoute.SearchListRouteContent(composer27, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            case 27:
                AnimatedContentScope scope28 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it27 = (NavBackStackEntry) entryArg;
                Composer composer28 = (Composer) composerArg;
                int changed28 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(190857846, changed28, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-6.<anonymous> (AppNavigationRoutes.kt:101)");
                }
                // Id 27 draws the home page. It is the highest id with its own case label.
                HomePageRouteKt.HomePageRoute(composer28, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
            // The default branch covers id 28 (WISH_LIST_ROUTE), and it also catches any id
            // without a case, so an unexpected id shows the wish list instead of throwing. A new
            // route needs its own case label added above this one, or its id ends up here.
            default:
                AnimatedContentScope scope29 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry it28 = (NavBackStackEntry) entryArg;
                Composer composer29 = (Composer) composerArg;
                int changed29 = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(427027669, changed29, -1, "com.gogroopie.m.android.ComposableSingletons$AppNavigationRoutesKt.lambda-7.<anonymous> (AppNavigationRoutes.kt:106)");
                }
                // This is the wish-list screen. Like every other branch, it gets the Composer and
                // 0.
                WishListRouteKt.WishListRoute(composer29, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                INSTANCE = Unit.INSTANCE;
                return INSTANCE;
        }
    }

    /**
     * The constructor is public, so instances beyond the shared fields can be created. Any id
     * other than 0 to 27 still draws the wish list through the default branch.
     */
    public RouteLambdaSingleton(int i) {
        this.id = i;
    }
}
