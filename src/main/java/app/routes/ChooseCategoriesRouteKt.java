/*
 * Renders the category-choosing route. It reads app settings and the cart controller from
 * composition locals, collects the subscription state and the categories state as Compose state,
 * and draws them inside the action-bar scaffold. Reading the collected values makes this
 * composable recompose whenever either source emits a new value.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.loading.SubscriptionState;
import androidx.compose.runtime.SnapshotStateKt;
import app.homepage.ComposableDispatchLambda;
import app.deeplink.ActionBarScaffoldingKt;
import app.payments.ui.HelpFragment;
import app.settings.AppSettings;
import app.settings.AppSettingsLocal;
import app.settings.CategoriesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ChooseCategoriesRouteKt {
    public static final void ChooseCategoriesRoute(Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(2004471634);
        // The restart group is skipped only when the caller passed a changed value of 0 and the
        // composer is skipping; any other value forces the body to run.
        if (i != 0 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2004471634, i, -1, "com.example.m.android.routes.ChooseCategoriesRoute (ChooseCategoriesRoute.kt:10)");
            }
            AppSettings appSettings = (AppSettings) composerStartRestartGroup.consume(AppSettingsLocal.LocalAppSettings);
            // getValue is called right away, so this scope reads the state and is invalidated when
            // it changes.
            SubscriptionState subscriptionState = (SubscriptionState) SnapshotStateKt.collectAsState(((CartController) composerStartRestartGroup.consume(DealUseCasesLocal.LocalCartController)).stateHolder, null, composerStartRestartGroup, 0, 1).getValue();
            CategoriesState categoriesState = (CategoriesState) SnapshotStateKt.collectAsState(appSettings.categoriesState, null, composerStartRestartGroup, 0, 1).getValue();
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, null, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1779363728, true, (Function2<Composer, Integer, Unit>) (content, changed) -> {
                // HelpFragment kind 1 draws the category picker of the subscription.
                new HelpFragment(1, subscriptionState, categoriesState).invoke(content, 0);
                return Unit.INSTANCE;
            }, composerStartRestartGroup, 54), composerStartRestartGroup, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group needs restarting. Otherwise the
        // scope receives a ComposableDispatchLambda carrying the same changed value, which the
        // runtime calls to recompose this route by itself.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new ComposableDispatchLambda(i, 19));
    }
}
