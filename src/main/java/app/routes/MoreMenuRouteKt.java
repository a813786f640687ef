/*
 * Builds the more-menu screen as a restartable composable with no parameters. It reads four view
 * models from composition locals and collects the auth state into a plain value. It launches a
 * refresh effect once and hands everything to TabScaffolding through a remembered content lambda.
 * After composing it registers a restart block so the composer can call it again with the same
 * mask.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.auth2.ThemeLocals;
import androidx.compose.runtime.SnapshotStateKt;
import app.deeplink.TabScaffoldingKt;
import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.payments.BuyPageStoreLocal;
import app.payments.CheckoutViewModel;
import app.compose.state.StateLocals;
import app.compose.state.WishListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class MoreMenuRouteKt {
    public static final void MoreMenuRoute(Composer composer, int changed) {
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(583668308);
        // Because the function takes no parameters, any nonzero changed mask forces the body to
        // run. A zero mask runs it only when the composer is not skipping; otherwise the group is
        // skipped.
        if (changed != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(583668308, changed, -1, "com.gogroopie.m.android.routes.MoreMenuRoute (MoreMenuRoute.kt:13)");
            }
            WishListViewModel wishListViewModel = (WishListViewModel) startRestartGroup.consume(StateLocals.local);
            AuthViewModel authViewModel = (AuthViewModel) startRestartGroup.consume(ThemeLocals.LocalAppState);
            CartController cartController = (CartController) startRestartGroup.consume(DealUseCasesLocal.LocalCartController);
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) startRestartGroup.consume(BuyPageStoreLocal.LocalCheckoutViewModel);
            // collectAsState subscribes to the view model's state flow, so a new AuthState
            // recomposes this function.
            AuthState value = (AuthState) SnapshotStateKt.collectAsState(authViewModel.stateView, null, startRestartGroup, 0, 1).getValue();
            Unit unit = Unit.INSTANCE;
            startRestartGroup.startReplaceGroup(444451234);
            // The bitwise | (not ||) makes both changedInstance calls run, so each records its
            // slot in order. The effect block is rebuilt when either the state instance or the
            // view model instance differs from the last composition.
            boolean changedInstance = startRestartGroup.changedInstance(value) | startRestartGroup.changedInstance(authViewModel);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RefreshIfNotLoaded(value, authViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            startRestartGroup.endReplaceGroup();
            // Keyed on Unit, the effect starts on first composition and is not relaunched later,
            // so a block rebuilt by a later composition does not start a new run.
            EffectsKt.LaunchedEffect(unit, function2, startRestartGroup, 6);
            // The content lambda is remembered under its key and tracked, so RouteScreenLambda is
            // replaced with fresh captures of the state and the three other view models when they
            // change.
            TabScaffoldingKt.TabScaffolding((Function2) ComposableLambdaKt.rememberComposableLambda(-1566418192, true, new RouteScreenLambda(value, authViewModel, checkoutViewModel, wishListViewModel, cartController), startRestartGroup, 54), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        } else {
            composer2 = startRestartGroup;
            composer2.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing in this composition can trigger a restart.
        // Otherwise the scope gets an InitialRouteRestartUpdate built from the original mask and
        // the value 2.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            InitialRouteRestartUpdate block = new InitialRouteRestartUpdate(changed, 2);
            endRestartGroup.updateScope(block);
        }
    }
}
