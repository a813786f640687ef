/*
 * Composes the home page route. It pulls the navigator, app settings, session refresher, deal
 * repository, config store and cart controller from composition locals, then reads the current
 * state of four of them. From that state it builds the campaigns, deals map, flag and categories
 * that the home screen needs. Four LaunchedEffects keyed on Unit start when the route enters
 * composition, and each gets a block remembered against its source object. The visible content is
 * TabScaffolding around a HomePageContent in mode 1, which wraps the loader and home screen. When
 * a restart scope exists, it gets a ComposableDispatchLambda built from the incoming flags.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.config2.ConfigStore;
import app.config2.ConfigStoreLocal;
import app.config2.ConfigsState;
import app.deals.CartLocal;
import app.deals.DealRepository;
import app.deeplink.TabScaffoldingKt;
import app.home.HomePageState;
import app.home.SessionLocals;
import app.home.SessionRefresher;
import app.homepage.ComposableDispatchLambda;
import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.loading.SubscriptionState;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.settings.AppSettings;
import app.settings.AppSettingsLocal;
import app.settings.CategoriesState;
import app.state.StateCollector;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public abstract class HomePageRouteKt {

    /**
     * The only inputs are the composer and the changed flags, so the body can be skipped only when
     * the flags are zero and the composer allows skipping.
     */
    public static final void HomePageRoute(Composer composer, int i) {
        Composer composerH = composer.startRestartGroup(-1423843640);
        // Zero flags with skipping allowed keep the previous output; anything else runs the full
        // body.
        if (i != 0 || !composerH.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1423843640, i, -1, "com.gogroopie.m.android.routes.HomePageRoute (HomePageRoute.kt:20)");
            }
            RouteNavigator routeNavigator = (RouteNavigator) composerH.consume(NavigatorLocal.LocalRouteNavigator);
            AppSettings appSettings = (AppSettings) composerH.consume(AppSettingsLocal.LocalAppSettings);
            SessionRefresher homePageState = (SessionRefresher) composerH.consume(SessionLocals.LocalSessionRefresher);
            DealRepository cartStateHolder = (DealRepository) composerH.consume(CartLocal.LocalDealRepository);
            ConfigStore configState = (ConfigStore) composerH.consume(ConfigStoreLocal.LocalConfigStore);
            CartController accountStore = (CartController) composerH.consume(DealUseCasesLocal.LocalCartController);
            // The four state values are read once per composition and passed down by value, so
            // HomePageContent holds the values current at that moment.
            HomePageState homePageState2 = (HomePageState) StateCollector.collectState(homePageState.stateHolder, composerH).getValue();
            CategoriesState categoriesState = (CategoriesState) StateCollector.collectState(appSettings.stateHolder, composerH).getValue();
            ConfigsState configsState = (ConfigsState) StateCollector.collectState(configState.stateHolder, composerH).getValue();
            SubscriptionState subscriptionState = (SubscriptionState) StateCollector.collectState(accountStore.stateHolder, composerH).getValue();
            List campaigns = configsState.campaigns;
            // True only when the subscription state reports a positive count; HomeScreen receives
            // it as its flag.
            boolean zHasPositiveCount = subscriptionState.hasPositiveCount();
            // regularDeals.data is cast to Map. Before any data has loaded it is null, and an
            // empty map is used so HomeScreen never receives null deals.
            Map deals = (Map) homePageState2.regularDeals.data;
            if (deals == null) {
                deals = MapsKt.emptyMap();
            }
            Unit unit = Unit.INSTANCE;
            // Each startReplaceGroup/endReplaceGroup pair keeps one remembered effect block in its
            // own slot. The block is rebuilt only when its source instance changes or nothing has
            // been stored yet.
            composerH.startReplaceGroup(305959565);
            boolean zChanged = composerH.changedInstance(homePageState);
            Object objRememberedValue = composerH.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ReleaseEffect(homePageState, null);
                composerH.updateRememberedValue(objRememberedValue);
            }
            composerH.endReplaceGroup();
            // Keyed on Unit, so the effect starts when the route enters composition. It is not
            // relaunched on recomposition, even if a new block was remembered above.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue, composerH, 6);
            composerH.startReplaceGroup(305962086);
            boolean zChanged2 = composerH.changedInstance(configState);
            Object objRememberedValue2 = composerH.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ClearCacheLambda(configState, null);
                composerH.updateRememberedValue(objRememberedValue2);
            }
            composerH.endReplaceGroup();
            // Same Unit key, so the config store effect also starts only once per entry into
            // composition.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue2, composerH, 6);
            composerH.startReplaceGroup(305964390);
            boolean zChanged3 = composerH.changedInstance(cartStateHolder);
            Object objRememberedValue3 = composerH.rememberedValue();
            if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = new ClearPendingLambda(cartStateHolder, null);
                composerH.updateRememberedValue(objRememberedValue3);
            }
            composerH.endReplaceGroup();
            // The deal repository effect follows the same once-per-entry rule.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue3, composerH, 6);
            composerH.startReplaceGroup(305966712);
            boolean zChanged4 = composerH.changedInstance(accountStore);
            Object objRememberedValue4 = composerH.rememberedValue();
            if (zChanged4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                objRememberedValue4 = new ResetSessionLambda(accountStore, null);
                composerH.updateRememberedValue(objRememberedValue4);
            }
            composerH.endReplaceGroup();
            // The cart controller effect is the last of the four, declared after the session,
            // config and repository effects.
            EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue4, composerH, 6);
            // Mode 1 makes this the loader body. It is remembered under the same key that
            // HomePageContent's loader body uses in its trace.
            TabScaffoldingKt.TabScaffolding((Function2) ComposableLambdaKt.rememberComposableLambda(721037156, true, new HomePageContent(homePageState2, routeNavigator, homePageState, campaigns, deals, zHasPositiveCount, categoriesState, 1), composerH, 54), composerH, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerH.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the body can trigger a restart.
        // Otherwise the update lambda is built from the original flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerH.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableDispatchLambda(i, 27));
        }
    }

}
