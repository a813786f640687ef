/*
 * Composable route that reads the navigator and the settings store from composition locals,
 * collects the store's state as the current CategoriesState, and renders it inside TabScaffolding.
 * A DisposeEffect is remembered, keyed on the settings store, and launched with Unit as its key.
 * The tab content is a SlotComposableLambda that captures the segment, the navigator and the
 * store. When nothing changed and the composer can skip, the body is skipped, and the restart
 * scope re-invokes the route through InitialRouteRestartUpdate.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.deeplink.TabScaffoldingKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.payments.ui.SlotComposableLambda;
import flows.StateCollector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.settings.AppSettingsLocal;
import app.settings.AppSettingsStore;
import app.settings.CategoriesState;

public abstract class SegmentsRouteKt {
    public static final void SegmentsRoute(Composer composer, int i) {
        Composer $composer = composer.startRestartGroup(1921026796);
        // The body runs when the changed mask is nonzero or skipping is not possible; otherwise
        // the earlier output is kept.
        if (i != 0 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1921026796, i, -1, "com.gogroopie.m.android.routes.SegmentsRoute (SegmentsRoute.kt:12)");
            }
            RouteNavigator route = (RouteNavigator) $composer.consume(NavigatorLocal.local);
            AppSettingsStore settings = (AppSettingsStore) $composer.consume(AppSettingsLocal.local);
            CategoriesState segment = (CategoriesState) StateCollector.collect(settings.state, $composer).getValue();
            Unit unit = Unit.INSTANCE;
            $composer.startReplaceGroup(-1765658409);
            boolean changedInstance = $composer.changedInstance(settings);
            Object remembered = $composer.rememberedValue();
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new DisposeEffect(settings, null);
                $composer.updateRememberedValue(remembered);
            }
            Function2 effect = (Function2) remembered;
            $composer.endReplaceGroup();
            // Because Unit is the key, the effect starts when this group enters composition and is
            // not restarted on recomposition, even if a new effect is remembered for a different
            // store.
            EffectsKt.LaunchedEffect(unit, effect, $composer, 6);
            TabScaffoldingKt.TabScaffolding((Function2) ComposableLambdaKt.rememberComposableLambda(-229059704, true, new SlotComposableLambda(segment, route, settings, 4), $composer, 54), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope $this$updateRoute = $composer.endRestartGroup();
        if ($this$updateRoute != null) {
            $this$updateRoute.updateScope(new InitialRouteRestartUpdate(i, 11));
        }
    }
}
