/*
 * Composes the sign-in route. It pulls the navigator, the deal detail and auth view models from
 * composition locals, reads the dealKey and priceOption route arguments, and collects the auth and
 * deal detail states. Five LaunchedEffects then react to the login response, first entry, the
 * selected deal state, the email-check flag and the social response. Each runs an action object
 * remembered against the values it captures. The profile-loading redirect is evaluated next, and
 * the scaffold titled "Sign In" draws the login variant of AuthFormContent.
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
import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.dealdetail.DealDetailState;
import app.dealdetail.DealDetailViewModel;
import app.dealdetail.LocalCacheStore;
import androidx.compose.runtime.SnapshotStateKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.deeplink.ActionBarScaffoldingKt;
import state.RequestState;
import app.auth.ui2.ProfileLoadingRedirectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class LoginRouteKt {
    public static final void LoginRoute(Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1582685460);
        // Inverse form of the usual check: skip only when the changed value is 0 and the composer
        // is skipping.
        if (i == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1582685460, i, -1, "com.example.m.android.routes.LoginRoute (LoginRoute.kt:24)");
            }
            RouteNavigator routeNavigator = (RouteNavigator) composerStartRestartGroup.consume(NavigatorLocal.LocalNavigator);
            DealDetailViewModel dealDetailViewModel = (DealDetailViewModel) composerStartRestartGroup.consume(LocalCacheStore.LocalDealDetailViewModel);
            CartController cartController = (CartController) composerStartRestartGroup.consume(DealUseCasesLocal.LocalCartController);
            AuthViewModel authViewModel = (AuthViewModel) composerStartRestartGroup.consume(ThemeLocals.LocalAppState);
            // Route arguments are read on every composition; the price option comes from a static
            // helper taking the navigator as its second argument.
            String str = routeNavigator.getStringArgument("dealKey");
            int intArgument = RouteNavigator.getIntArgument("priceOption", routeNavigator);
            AuthState authState = (AuthState) SnapshotStateKt.collectAsState(authViewModel.stateView, null, composerStartRestartGroup, 0, 1).getValue();
            DealDetailState dealDetailState = (DealDetailState) SnapshotStateKt.collectAsState(dealDetailViewModel.state, null, composerStartRestartGroup, 0, 1).getValue();
            // Becomes the login form's loading flag.
            boolean isDealRoute = routeNavigator.isDealRoute();
            RequestState requestState = authState.loginResponse;
            composerStartRestartGroup.startReplaceGroup(-1735565573);
            // Combined with | rather than ||, so every changed call runs and records its key in
            // order; short-circuiting would skip slots and misalign later comparisons.
            boolean zChangedInstance = composerStartRestartGroup.changedInstance(authState) | composerStartRestartGroup.changed(str) | composerStartRestartGroup.changedInstance(authViewModel) | composerStartRestartGroup.changedInstance(routeNavigator) | composerStartRestartGroup.changed(intArgument);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                AccountAuthAction accountAuthAction = new AccountAuthAction(authState, str, authViewModel, routeNavigator, intArgument);
                composerStartRestartGroup.updateRememberedValue(accountAuthAction);
                objRememberedValue = accountAuthAction;
            }
            composerStartRestartGroup.endReplaceGroup();
            // LaunchedEffect restarts only when its key, here loginResponse, changes. A rebuilt
            // AccountAuthAction is used only at the next restart, since a running effect keeps the
            // block it was launched with.
            EffectsKt.LaunchedEffect(requestState, (Function2) objRememberedValue, composerStartRestartGroup, 0);
            Unit unit = Unit.INSTANCE;
            composerStartRestartGroup.startReplaceGroup(-1735515280);
            boolean zChangedInstance2 = composerStartRestartGroup.changedInstance(authViewModel);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new SessionResetAction(authViewModel);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Keyed on Unit, which never changes, so SessionResetAction runs once when the route
            // enters composition and is cancelled when it leaves.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue2, composerStartRestartGroup, 6);
            RequestState selectedDealState = dealDetailState.getSelectedDealState();
            composerStartRestartGroup.startReplaceGroup(-1735511667);
            boolean zChangedInstance3 = composerStartRestartGroup.changedInstance(dealDetailState) | composerStartRestartGroup.changed(str) | composerStartRestartGroup.changed(intArgument);
            Object objRememberedValue3 = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = new BuyAuthLoadTracker(dealDetailState, str, intArgument);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue3);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Runs BuyAuthLoadTracker again each time the selected deal request state differs from
            // the previous one.
            EffectsKt.LaunchedEffect(selectedDealState, (Function2) objRememberedValue3, composerStartRestartGroup, 0);
            // Held as a boxed Boolean because it serves as an effect key below; any change in its
            // value restarts the tracker.
            Boolean boolIsEmailCheckRequired = authState.isEmailCheckRequired();
            composerStartRestartGroup.startReplaceGroup(-1735491453);
            boolean zChangedInstance4 = composerStartRestartGroup.changedInstance(authState) | composerStartRestartGroup.changed(str);
            Object objRememberedValue4 = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                objRememberedValue4 = new AuthDetectEmailTracker(authState, str);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue4);
            }
            composerStartRestartGroup.endReplaceGroup();
            // AuthDetectEmailTracker is remembered against the auth state and deal key but
            // restarted only by the email-check key.
            EffectsKt.LaunchedEffect(boolIsEmailCheckRequired, (Function2) objRememberedValue4, composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceGroup(-1735478100);
            boolean zChangedInstance5 = composerStartRestartGroup.changedInstance(authState) | composerStartRestartGroup.changed(str);
            Object objRememberedValue5 = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                objRememberedValue5 = new SubscriptionSourceTracker(authState, str);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue5);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Same pattern, keyed on socialResponse and running SubscriptionSourceTracker.
            EffectsKt.LaunchedEffect(authState.socialResponse, (Function2) objRememberedValue5, composerStartRestartGroup, 0);
            // Composable call made on every composition with the current auth state and route
            // arguments.
            ProfileLoadingRedirectKt.onProfileLoadingRedirect(authState, str, intArgument, composerStartRestartGroup, 0);
            // The view-model-first constructor gives the login branch of AuthFormContent, and
            // isDealRoute becomes its loading flag.
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, null, null, "Sign In", null, (Function2) ComposableLambdaKt.rememberComposableLambda(1369769386, true, new AuthFormContent(authViewModel, authState, str, intArgument, isDealRoute), composerStartRestartGroup, 54), composerStartRestartGroup, 1597440, 47);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        // RouteContentUpdater with the same changed value lets the runtime restart this route when
        // its scope is invalidated.
        scopeUpdateScopeEndRestartGroup.updateScope(new RouteContentUpdater(i, 1));
    }
}
