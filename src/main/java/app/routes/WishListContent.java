/*
 * Wraps the wish-list screen body in a loader. When enabled is true, the loader gets an ApiState
 * built from the item list; otherwise it gets an empty ApiState. The inner content always receives
 * the same list and view model, whatever the flag.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.components.LoaderScreenKt;
import app.payments.ui.RouteContentLambda;
import state.ApiState;
import app.compose.state.WishListViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WishListContent implements Function2 {
    public final boolean enabled;
    public final List items;
    public final WishListViewModel handler;

    public WishListContent(boolean z, List list, WishListViewModel wishListViewModel) {
        this.enabled = z;
        this.items = list;
        this.handler = wishListViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2055262062, intValue, -1, "com.example.m.android.routes.WishListRoute.<anonymous> (WishListRoute.kt:45)");
            }
            // The list fills ApiState's first slot with the other two left null. When disabled,
            // the no-argument ApiState is used, yet RouteContentLambda still gets the items; for
            // example, enabled false with three items still hands all three to the content lambda.
            LoaderScreenKt.LoaderScreen(this.enabled ? new ApiState(this.items, null, null) : new ApiState(), false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1859743421, true, new RouteContentLambda(3, this.items, this.handler), composer, 54), composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
