/*
 * Composable route for a single static page. It reads the pageId argument from the navigator,
 * launches a PageLoadEffect for it, and looks up that page's RequestState in the collected
 * StaticPagesState. The page title, or an empty string, goes to ActionBarScaffolding, whose
 * content is a StaticPageContent with selector 1 over the same request state. A page id of 0 ends
 * the restart group early and renders nothing.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.deeplink.ActionBarScaffoldingKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import flows.StateCollector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import staticpages.StaticPageItem;
import state.RequestState;
import app.settings.LocalSettingsStore;
import app.settings.SettingsStore;
import staticpages.StaticPagesState;

public abstract class StaticPageRouteKt {
    public static final void StaticPageRoute(Composer composer, int i) {
        Composer $composer = composer.startRestartGroup(1375524390);
        if (i != 0 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1375524390, i, -1, "com.gogroopie.m.android.routes.StaticPageRoute (StaticPageRoute.kt:13)");
            }
            RouteNavigator route = (RouteNavigator) $composer.consume(NavigatorLocal.local);
            SettingsStore store = (SettingsStore) $composer.consume(LocalSettingsStore.local);
            // A value of 0 is treated as absent: the branch below closes the trace and the restart
            // group before returning.
            int pageId = RouteNavigator.readIntArgument("pageId", route);
            // No page to show without a page id
            if (pageId == 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The restart group is still ended and its update scope set on this early return,
                // which keeps the composer's group start and end calls balanced.
                ScopeUpdateScope $this$updateRoute = $composer.endRestartGroup();
                if ($this$updateRoute != null) {
                    $this$updateRoute.updateScope(new InitialRouteRestartUpdate(i, 12));
                    return;
                }
                return;
            }
            Unit unit = Unit.INSTANCE;
            $composer.startReplaceGroup(1458802596);
            // The store instance and the page id both key the effect, so another id remembers a
            // new PageLoadEffect; the LaunchedEffect itself is keyed only on Unit.
            boolean changed = $composer.changedInstance(store) | $composer.changed(pageId);
            Object remembered = $composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new PageLoadEffect(pageId, null, store);
                $composer.updateRememberedValue(remembered);
            }
            Function2 effect = (Function2) remembered;
            $composer.endReplaceGroup();
            // Because Unit is the key, the effect starts once when this group enters composition
            // and is not relaunched when a later composition supplies a different remembered
            // lambda.
            EffectsKt.LaunchedEffect(unit, effect, $composer, 6);
            StaticPagesState pagesState = (StaticPagesState) StateCollector.collect(store.state, $composer).getValue();
            Integer key = pageId;
            // An id with no entry yet gives null, which is replaced below by a default
            // RequestState, so the content always receives a state object.
            RequestState page = (RequestState) pagesState.pages.get(key);
            if (page == null) {
                page = new RequestState(null, null, null, null, null, 31);
            }
            StaticPageItem it = (StaticPageItem) page.data;
            String title;
            // Falls back to an empty title when the page has no data yet or its title is null; the
            // assignment inside the condition reads the title only when data is present.
            if (it == null || (title = it.title) == null) {
                title = "";
            }
            // The content lambda receives the same page request state the title was drawn from.
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, null, null, title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(956425060, true, new StaticPageContent(1, page), $composer, 54), $composer, 1572864, 47);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope $this$updateRoute2 = $composer.endRestartGroup();
        if ($this$updateRoute2 != null) {
            $this$updateRoute2.updateScope(new InitialRouteRestartUpdate(i, 13));
        }
    }
}
