/*
 * Composable screen for the profile orders route. It reads the app-state view model and the
 * navigator from composition locals and collects the view model's state. It then starts a one-time
 * effect built from the view model. Finally it shows an action bar scaffold titled Orders, whose
 * content receives the collected state and the navigator. On leaving, it registers a
 * RouteContentUpdater on the restart scope.
 */
package app.routes;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.auth2.ThemeLocals;
import app.deeplink.ActionBarScaffoldingKt;
import androidx.compose.runtime.SnapshotStateKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ProfileOrdersRouteKt {
    public static final void ProfileOrdersRoute(Composer composer, final int changed) {
        Composer thisStart = composer.startRestartGroup(218753164);
        // Runs the body when any changed bit is set or the composer is not skipping; a skipping
        // recomposition with changed = 0 jumps to skipToGroupEnd instead.
        if (changed != 0 || !thisStart.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(218753164, changed, -1,"com.example.m.android.routes.ProfileOrdersRoute (ProfileOrdersRoute.kt:12)");
            }
            AuthViewModel model = (AuthViewModel) thisStart.consume(ThemeLocals.LocalAppState);
            RouteNavigator navigation = (RouteNavigator) thisStart.consume(NavigatorLocal.localNavigator);
            // Collecting here subscribes this group to stateView, so a new AuthState recomposes
            // the route and feeds ProfileRouteContent the latest value.
            final AuthState value = (AuthState) SnapshotStateKt.collectAsState(model.stateView, null, thisStart, 0, 1).getValue();
            Unit unit = Unit.INSTANCE;
            thisStart.startReplaceGroup(1020297215);
            boolean changedInstance = thisStart.changedInstance(model);
            Object stateKey = thisStart.rememberedValue();
            // The LoadingFlagEffect is rebuilt only on first composition or when a different view
            // model instance is supplied.
            if (changedInstance || stateKey == Composer.Companion.getEmpty()) {
                stateKey = new LoadingFlagEffect(model);
                thisStart.updateRememberedValue(stateKey);
            }
            Function2 loadEffect = (Function2) stateKey;
            thisStart.endReplaceGroup();
            // Keyed on Unit, the effect launches once when the route enters composition and is not
            // relaunched on recomposition, even if loadEffect was rebuilt.
            EffectsKt.LaunchedEffect(unit, loadEffect, thisStart, 6);
            ActionBarScaffoldingKt.ActionBarScaffolding(
                    0L,
                    0L,
                    null,
                    null,
                    "Orders",
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1561562954, true,
                            new ProfileRouteContent(value, navigation, 1), thisStart, 54),
                    thisStart,
                    1597440,
                    47
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            thisStart.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = thisStart.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RouteContentUpdater(changed, 5));
        }
    }
}
