/*
 * Replays a call to one of many screen or route composables, passing the Composer received from
 * the runtime and change flags derived from the stored value. The variant, fixed at construction,
 * selects the target in a single switch; several variants share a target, so there are fewer
 * distinct composables than cases. Nothing is mutated, so invoking the same instance again repeats
 * the same call.
 */
package app.homepage;

import app.deeplink.AppTabBarKt;
import app.deeplink.InitialScreenKt;
import app.payments.ui.CvcInfoKt;
import app.profile.menu.ChipContent;
import app.profile.menu.StaticLinkGroupKt;
import app.profile.menu.UserMenuKt;
import app.profile.orders.EmptyOrderKt;
import app.compose.screens.HelperTextWithLinkKt;
import app.routes.BuySuccessRouteKt;
import app.routes.CampaignListRoute;
import app.routes.ChooseCategoriesRouteKt;
import app.routes.DealDetailRoute;
import app.routes.DealListRoute;
import app.routes.FeedbackRoute;
import app.routes.HomePageRouteKt;
import app.routes.InitialRouteKt;
import app.routes.OrderConfirmationRouteKt;
import app.ui.wishlist.EmptyWishlist;
import app.util3.AppHelpers;
import profile.credits.EmptyCreditListKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes one of several composables, chosen by variant, with updated change flags.
public final class ComposableDispatchLambda implements Function2 {

    /**
     * Indexes the switch in invoke; values 0 to 28 have explicit cases and anything else,
     * including negatives, reaches the default InitialRoute branch.
     */
    public final int variant;

    /**
     * Change flags recorded by the caller; invoke adds bit 0 before passing them on.
     */
    public final int changed;

    /**
     * Takes changed first and variant second, the reverse of the field order, so swapping the two
     * int arguments compiles but selects a different composable.
     */
    public ComposableDispatchLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set once here and used by every branch, so changed 8 becomes 9 and then goes
        // through updateChangedFlags.
        int changedFlags = this.changed | 1;
        Unit unit = Unit.INSTANCE;
        // Throws ClassCastException if the runtime passes anything other than a Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument was unboxed and dropped just above, so a null there throws
        // before any composable runs.
        switch (this.variant) {
            case 0:
                TravelSectionFooter.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 1:
                // Variant 1 shows the empty wishlist, 2 the tab bar and 3 the initial screen; like
                // every target here they receive only the Composer and flags.
                EmptyWishlist.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 2:
                AppTabBarKt.AppTabBar(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 3:
                InitialScreenKt.InitialScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 4:
                CvcInfoKt.CvcInfo(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 5:
                EmptyCreditListKt.EmptyCreditList(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 6:
                HelperTextWithLinkKt.HelperTextWithLink(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 7:
                ChipContent.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 8:
                StaticLinkGroupKt.StaticLinkGroup(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 9:
                UserMenuKt.UserMenu(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 10:
                EmptyOrderKt.EmptyOrder(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 11:
                // Variants 11, 12 and 13 all reach ConfirmOrderScreen with identical arguments, so
                // they differ only in the number the creator chose.
                OrderConfirmationRouteKt.ConfirmOrderScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 12:
                OrderConfirmationRouteKt.ConfirmOrderScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 13:
                OrderConfirmationRouteKt.ConfirmOrderScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 14:
                // Variants 14 to 16 likewise share BuySuccessRoute.
                BuySuccessRouteKt.BuySuccessRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 15:
                BuySuccessRouteKt.BuySuccessRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 16:
                BuySuccessRouteKt.BuySuccessRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 17:
                // Variants 17 and 18 both render CampaignListRoute.
                CampaignListRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 18:
                CampaignListRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 19:
                ChooseCategoriesRouteKt.ChooseCategoriesRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 20:
                // Variants 20 and 21 both render DealDetailRoute; 22 and 23 share
                // DealListRouteContent, and 24 and 25 share FeedbackRouteContent.
                DealDetailRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 21:
                DealDetailRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 22:
                DealListRoute.DealListRouteContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 23:
                DealListRoute.DealListRouteContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 24:
                FeedbackRoute.FeedbackRouteContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 25:
                FeedbackRoute.FeedbackRouteContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 26:
                AppHelpers.GoogleMapsRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 27:
                HomePageRouteKt.HomePageRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            case 28:
                // Variant 28 and the default branch make the same call, so any variant of 28 or
                // above, or below 0, shows InitialRoute.
                InitialRouteKt.InitialRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
            default:
                InitialRouteKt.InitialRoute(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return unit;
        }
    }
}
