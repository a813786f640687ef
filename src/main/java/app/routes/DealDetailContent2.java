/*
 * Composable body for the deal detail route that places the detail content inside a LoaderScreen.
 * It holds fifteen captured values. On each run it packs fourteen of them into a DealDetailLambda
 * and wraps that in a remembered composable lambda. It then passes that lambda to LoaderScreen as
 * content, together with navigationState, the one value not forwarded. Skipping and tracing follow
 * the same pattern as the other route lambdas.
 */
package app.routes;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.compose.state.WishListState;
import app.compose.state.WishListViewModel;
import app.deals.DealRepository;
import app.dealdetail.DealDetailViewModel;
import app.nav.RouteNavigator;
import app.payments.CheckoutViewModel;
import app.ui.components.LoaderScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.deal2.DealGroupPrice;
import app.deal2.DealItem;
import app.deal2.DealPrice;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import state.RequestState;

public final class DealDetailContent2 implements Function2 {
    /**
     * This RequestState is given to LoaderScreen; unlike every other field, it never reaches
     * DealDetailLambda.
     */
    public final RequestState navigationState;
    public final DealItem dealFlow;
    public final DealDetailViewModel dealViewState;
    public final WishListState dealActions;
    public final WishListViewModel dealFilter;
    /**
     * This MutableState is passed through unread; only DealDetailLambda receives it.
     */
    public final MutableState sheetVisible$delegate;
    public final DealGroupPrice dealPresenter;
    public final DealPrice dealEvents;
    public final RequestState loadingState;
    public final CheckoutViewModel tracker;
    public final AuthState appState;
    public final RouteNavigator dealParams;
    public final AuthViewModel viewModel;
    public final DealRepository navigation;
    public final String dealKey;

    /**
     * Stores each argument as given. Two parameters share the RequestState type, so swapping
     * navigationState and loadingState at a call site would still compile but feed LoaderScreen
     * the wrong state.
     */
    public DealDetailContent2(RequestState navigationState, DealItem dealFlow, DealDetailViewModel dealViewState, WishListState dealActions, WishListViewModel dealFilter, MutableState sheetVisible$delegate, DealGroupPrice dealPresenter, DealPrice dealEvents, RequestState loadingState, CheckoutViewModel tracker, AuthState appState, RouteNavigator dealParams, AuthViewModel viewModel, DealRepository navigation, String dealKey) {
        this.navigationState = navigationState;
        this.dealFlow = dealFlow;
        this.dealViewState = dealViewState;
        this.dealActions = dealActions;
        this.dealFilter = dealFilter;
        this.sheetVisible$delegate = sheetVisible$delegate;
        this.dealPresenter = dealPresenter;
        this.dealEvents = dealEvents;
        this.loadingState = loadingState;
        this.tracker = tracker;
        this.appState = appState;
        this.dealParams = dealParams;
        this.viewModel = viewModel;
        this.navigation = navigation;
        this.dealKey = dealKey;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Skips when the low two bits of changed are 2 and the composer is skipping, for example
        // with changed = 2 or 6. Otherwise the content lambda is rebuilt below.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-929278236, changed, -1,
                    "com.example.m.android.routes.DealDetailRoute.<anonymous> (DealDetailRoute.kt:100)");
        }

        // rememberComposableLambda keeps one ComposableLambda under key 1688948309 and swaps in
        // the fresh DealDetailLambdaCall on each run. LoaderScreen therefore receives the same
        // object across recompositions, while the block it calls always sees the current field
        // values.
        final ComposableLambda detailContent = ComposableLambdaKt.rememberComposableLambda(1688948309, true,
                        new DealDetailLambdaCall(new DealDetailLambda(this.dealFlow,
                                this.dealViewState,
                                this.dealActions,
                                this.dealFilter,
                                this.sheetVisible$delegate,
                                this.dealPresenter,
                                this.dealEvents,
                                this.loadingState,
                                this.tracker,
                                this.appState,
                                this.dealParams,
                                this.viewModel,
                                this.navigation,
                                this.dealKey)),
                        composer,
                        54
                );

        // navigationState is the only state LoaderScreen receives here, and detailContent is
        // passed to it as the content lambda.
        LoaderScreenKt.LoaderScreen(this.navigationState,
                false,
                null,
                (Function2) detailContent,
                composer,
                3072, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
