/*
 * Builds the profile credits screen as a restartable composable. It reads the auth view model and
 * the navigator from composition locals and collects the auth state. It starts a one-time refresh
 * effect and shows an action-bar scaffold titled "Credits" whose body is ProfileRouteContent of
 * kind 0. The restart block it registers re-invokes the route with the mask it was given.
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
import app.deeplink.ActionBarScaffoldingKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ProfileCreditsRouteKt {
    public static final void ProfileCreditsRoute(Composer composer, int i) {
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(-1072110130);
        // A zero mask with a skipping composer skips the whole group; any nonzero mask, or a
        // composer that is not skipping, runs the body.
        if (i != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1072110130, i, -1, "com.gogroopie.m.android.routes.ProfileCreditsRoute (ProfileCreditsRoute.kt:12)");
            }
            AuthViewModel authViewModel = (AuthViewModel) startRestartGroup.consume(ThemeLocals.LocalAppState);
            RouteNavigator routeNavigator = (RouteNavigator) startRestartGroup.consume(NavigatorLocal.LocalNavigator);
            AuthState value = (AuthState) SnapshotStateKt.collectAsState(authViewModel.stateView, null, startRestartGroup, 0, 1).getValue();
            Unit unit = Unit.INSTANCE;
            startRestartGroup.startReplaceGroup(-1827254224);
            // Both changedInstance calls always execute because | does not short-circuit. The
            // refresh block is recreated when the state or the view model instance changes, or
            // when no value is remembered yet (first composition).
            boolean changedInstance = startRestartGroup.changedInstance(value) | startRestartGroup.changedInstance(authViewModel);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RefreshIfNotLoaded(value, authViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            startRestartGroup.endReplaceGroup();
            // The Unit key means this effect launches once per entry into composition; later
            // changes to the remembered block do not restart it.
            EffectsKt.LaunchedEffect(unit, function2, startRestartGroup, 6);
            composer2 = startRestartGroup;
            // Only the title and the content lambda carry this route's own data.
            // ProfileRouteContent is given the collected state and the navigator with kind 0,
            // which selects the credits body.
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, null, null, "Credits", null, (Function2) ComposableLambdaKt.rememberComposableLambda(877909260, true, new ProfileRouteContent(value, routeNavigator, 0), startRestartGroup, 54), startRestartGroup, 1597440, 47);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2 = startRestartGroup;
            composer2.skipToGroupEnd();
        }
        // A non-null scope means the composer may restart this function later, so it gets an
        // InitialRouteRestartUpdate built from the original mask and the value 3.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            InitialRouteRestartUpdate block = new InitialRouteRestartUpdate(i, 3);
            endRestartGroup.updateScope(block);
        }
    }
}
