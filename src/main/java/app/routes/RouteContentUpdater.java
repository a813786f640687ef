/*
 * Restarts one of many route composables when Compose recomposes its scope. A route registers an
 * instance holding its incoming changed flags and a kind number, and invoke maps that kind to a
 * route function. The stored flags are passed on with the lowest bit forced on, through
 * updateChangedFlags. Several kinds share a target: 6 to 8 all call
 * ProfileSubscriptionRoute.Content, and 12 and 13 both call StaticPageRoute.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dealdetail.ui.DealCancellationKt;
import app.util2.AppUtils3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContentUpdater implements Function2 {

    /**
     * Selects the route to call back; SubscribeRouteKt registers 14. Values 0 to 18 map to the
     * listed cases, and anything else, negatives included, maps to DealCancellation.
     */
    public final int kind;

    /**
     * The changed flags the route was first called with.
     */
    public final int changedFlags;

    /**
     * Flags come first, then kind, the reverse of the field order. For example, new
     * RouteContentUpdater(i, 14) stores kind 14 and flags i.
     */
    public RouteContentUpdater(int i, int i1) {
        this.kind = i1;
        this.changedFlags = i;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object i) {
        int kind1 = this.kind;
        Composer composer = (Composer) value;
        ((Integer) i).intValue();
        // Example: kind 14 with stored flags 0 calls SubscribeRoute with updateChangedFlags(0 |
        // 1).
        switch (kind1) {
            case 0:
                // Every branch ORs 1 into the stored flags before updateChangedFlags, so no route
                // is ever re-entered with all-zero flags from here.
                InitialRouteKt.InitialRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LoginRouteKt.LoginRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                MoreMenuRouteKt.MoreMenuRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ProfileCreditsRouteKt.ProfileCreditsRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ProfileEditRouteKt.ProfileEditRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ProfileOrdersRouteKt.ProfileOrdersRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                // Kinds 6, 7 and 8 make the identical call, so they all lead to the same content.
                ProfileSubscriptionRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ProfileSubscriptionRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ProfileSubscriptionRoute.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                RegisterRouteKt.RegisterRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                SearchListRoute.SearchListRouteContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                SegmentsRouteKt.SegmentsRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                // Kinds 12 and 13 both reach StaticPageRoute with the same flags.
                StaticPageRouteKt.StaticPageRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                StaticPageRouteKt.StaticPageRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                SubscribeRouteKt.SubscribeRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                // Kind 15 goes to the unknown-page composable in AppUtils3 rather than to a route
                // class.
                AppUtils3.showUnknownPage(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                UpdatesRoute.UpdatesRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                WebPaymentRouteKt.WebPaymentRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                WishListRouteKt.WishListRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 18 lands here.
                DealCancellationKt.DealCancellation(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
