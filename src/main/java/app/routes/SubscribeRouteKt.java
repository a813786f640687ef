/*
 * Composes the subscribe route. It reads the auth view model and cart controller from composition
 * locals and collects subscription and auth state as Compose state. It then starts two effects
 * against the cart controller when the route enters composition. The screen body is an
 * ActionBarScaffolding whose content is a SlotComposableLambda built from the auth state,
 * subscription state and controller. When the scope is restarted, the route re-enters through
 * RouteContentUpdater kind 14.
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
import app.deeplink.ActionBarScaffoldingKt;
import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.loading.SubscriptionState;
import app.payments.ui.SlotComposableLambda;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SubscribeRouteKt {

    /**
     * Skippable only when the changed flags are zero and the composer permits skipping. A change
     * in either collected state reruns the whole body.
     */
    public static final void SubscribeRoute(Composer composer, int i) {
        Composer composerH = composer.startRestartGroup(-300165876);
        if (i != 0 || !composerH.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-300165876, i, -1, "com.gogroopie.m.android.routes.SubscribeRoute (SubscribeRoute.kt:11)");
            }
            AuthViewModel menuProvider = (AuthViewModel) composerH.consume(ThemeLocals.LocalAppState);
            CartController accountStore = (CartController) composerH.consume(DealUseCasesLocal.LocalCartController);
            // Both states are collected on each composition, and only their current values are
            // passed on to the slot lambda.
            SubscriptionState subscriptionState = (SubscriptionState) SnapshotStateKt.collectAsState(accountStore.stateHolder, null, composerH, 0, 1).getValue();
            AuthState uiState = (AuthState) SnapshotStateKt.collectAsState(menuProvider.stateView, null, composerH, 0, 1).getValue();
            Unit unit = Unit.INSTANCE;
            // Both effect blocks are remembered against the controller instance, so a different
            // controller gets fresh blocks.
            composerH.startReplaceGroup(-1495064992);
            boolean zChanged = composerH.changedInstance(accountStore);
            Object objRememberedValue = composerH.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ReloadDealsLambda(accountStore);
                composerH.updateRememberedValue(objRememberedValue);
            }
            composerH.endReplaceGroup();
            // Keyed on Unit, so this effect launches when the route enters composition and is not
            // relaunched on recomposition.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue, composerH, 6);
            composerH.startReplaceGroup(-1495062112);
            boolean zChanged2 = composerH.changedInstance(accountStore);
            Object objRememberedValue2 = composerH.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ResetFlowLambda(accountStore);
                composerH.updateRememberedValue(objRememberedValue2);
            }
            composerH.endReplaceGroup();
            // Same Unit key as the first effect. It is declared after the reload effect, on the
            // same controller.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue2, composerH, 6);
            // Only the content slot and the flag integers are given real values; the other
            // arguments are zero or null.
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, null, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2027887050, true, new SlotComposableLambda(uiState, subscriptionState, accountStore, 5), composerH, 54), composerH, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerH.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerH.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Kind 14 maps back to SubscribeRoute in RouteContentUpdater, with the original flags.
            scopeUpdateScopeEndRestartGroup.updateScope(new RouteContentUpdater(i, 14));
        }
    }

}
