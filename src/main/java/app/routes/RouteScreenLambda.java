/*
 * Three composable lambdas chosen by classId, each casting the generic fields to what it needs.
 * Branch 0 calls LoaderScreen with the profile request and wraps a RouteContentLambda with
 * selector 0 as its content. Branch 1 shows MoreMenuScreen for the profile data with a remembered
 * action. The default branch shows SearchScreen from a deal list state, the search text, a
 * visibility flag and an initial-load flag. Field names do not match their contents in every
 * branch, so the casts in invoke are the guide to what each field holds.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.compose.state.WishListViewModel;
import app.deals.CartState;
import app.deals.DealRepository;
import app.loading.CartController;
import app.nav.RouteNavigator;
import app.nav.compose.ReceiverActionFunction;
import app.payments.CheckoutViewModel;
import app.profile.menu.MoreMenuScreenKt;
import app.profile.model.UserOrder;
import app.profile.model.UserProfile;
import app.search.ui.ActionLambda;
import app.search.ui.SearchScreenKt;
import app.ui.components.LoaderScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import app.search.SearchPhrase;
import state.RequestState;

public final class RouteScreenLambda implements Function2 {
    /**
     * 0 and 1 select their own branches; any other value goes to the search screen branch.
     */
    public final int classId;
    public final Object repository;
    public final Object repositoryManager;
    public final Object state;
    public final Object order;
    public final Object cartController;

    /**
     * The selector is the last argument, and each object must match the cast its branch applies to
     * that field.
     */
    public RouteScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.repository = obj;
        this.repositoryManager = obj2;
        this.state = obj3;
        this.order = obj4;
        this.cartController = obj5;
    }

    /**
     * Fixes selector 1. The view model goes into order and the checkout view model into
     * repositoryManager, matching the casts in branch 1.
     */
    public RouteScreenLambda(AuthState authState, AuthViewModel authViewModel, CheckoutViewModel checkoutViewModel, WishListViewModel wishListViewModel, CartController cartController) {
        this.classId = 1;
        this.repository = authState;
        this.order = authViewModel;
        this.repositoryManager = checkoutViewModel;
        this.state = wishListViewModel;
        this.cartController = cartController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty = ((Number) obj2).intValue();
        switch(this.classId) {
            case 0:
                Composer $composer = (Composer) obj;
                if (($dirty & 3) == 2) {
                    if ($composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(883906420, $dirty, -1, "com.gogroopie.m.android.routes.FeedbackRoute.<anonymous> (FeedbackRoute.kt:28)");
                }
                // The loader is driven by the profile request, while the content receives a
                // separate request held in state.
                RequestState profileRequest = ((AuthState) this.repository).getProfileRequest();
                AuthViewModel authViewModel = (AuthViewModel) this.order;
                RouteNavigator route = (RouteNavigator) this.cartController;
                UserOrder userOrder = (UserOrder) this.repositoryManager;
                RequestState request = (RequestState) this.state;
                // Remembered under key -1870811291, the key RouteContentLambda branch 0 traces.
                // The arguments are ordered so branch 0 finds the order, request, view model and
                // route in first through fourth.
                LoaderScreenKt.LoaderScreen(profileRequest, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1870811291, true, new RouteContentLambda(0,
                        userOrder,
                        request,
                        authViewModel,
                        route
                ), $composer, 54), $composer, 3072, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                if (($dirty & 3) == 2) {
                    if ($composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1566418192, $dirty, -1, "com.gogroopie.m.android.routes.MoreMenuRoute.<anonymous> (MoreMenuRoute.kt:28)");
                }
                // getData is cast straight to UserProfile, so MoreMenuScreen receives whatever the
                // profile request holds at this composition.
                UserProfile profile = (UserProfile) ((AuthState) this.repository).getProfileRequest().getData();
                $composer2.startReplaceGroup(-1111616540);
                AuthViewModel viewModel = (AuthViewModel) this.order;
                boolean changedInstance = $composer2.changedInstance(viewModel);
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.repositoryManager;
                // All four captured instances are keys, so a change to any one of them builds a
                // new ActionLambda.
                boolean changed = changedInstance | $composer2.changedInstance(checkoutViewModel);
                WishListViewModel wishListViewModel = (WishListViewModel) this.state;
                boolean changed2 = changed | $composer2.changedInstance(wishListViewModel);
                CartController controller = (CartController) this.cartController;
                boolean changed3 = changed2 | $composer2.changedInstance(controller);
                Object remembered = $composer2.rememberedValue();
                if (changed3 || remembered == Composer.Companion.getEmpty()) {
                    $composer2.updateRememberedValue(remembered = new ActionLambda(1, viewModel, checkoutViewModel, wishListViewModel, controller));
                }
                Function0 onAction = (Function0) remembered;
                $composer2.endReplaceGroup();
                MoreMenuScreenKt.MoreMenuScreen(profile, onAction, (Composer) $composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) obj;
                if (($dirty & 3) == 2) {
                    if ($composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(948776376, $dirty, -1, "com.gogroopie.m.android.routes.SearchListRoute.<anonymous> (SearchListRoute.kt:81)");
                }
                // The deal list is read from the State held in order during composition, so a new
                // list value recomposes this branch.
                List deals = (List) ((State)this.order).getValue();
                String query = ((SearchPhrase)this.repository).getText();
                boolean visible = ((Boolean)((MutableState)this.cartController).getValue()).booleanValue();
                // The CartState's initiallyLoaded flag is passed to SearchScreen unchanged as its
                // fourth argument.
                boolean loading = ((CartState)this.repositoryManager).initiallyLoaded;
                $composer3.startReplaceGroup(-12039668);
                DealRepository dealRepository = (DealRepository) this.state;
                // The search action is rebuilt only when the deal repository instance changes.
                boolean repositoryChanged = $composer3.changedInstance(dealRepository);
                Object rememberedAction = $composer3.rememberedValue();
                if (repositoryChanged || rememberedAction == Composer.Companion.getEmpty()) {
                    rememberedAction = new ReceiverActionFunction(dealRepository, 19);
                    $composer3.updateRememberedValue(rememberedAction);
                }
                // The remembered function reference is handed to SearchScreen as a no-argument
                // callback.
                KFunction function = (KFunction) rememberedAction;
                $composer3.endReplaceGroup();
                SearchScreenKt.SearchScreen(deals, query,
                        visible, loading,
                        (Function0) function,
                        (Composer) $composer3,
                        0
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
