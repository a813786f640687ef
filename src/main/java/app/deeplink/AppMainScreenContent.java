/*
 * Supplies the main screen's shared view models, stores and navigator to a composition subtree,
 * then draws the navigation graph inside it. The constructor stores thirteen references in final
 * fields. invoke binds twelve of them, plus the app indication, to composition locals in one
 * CompositionLocalProvider call. The remaining NavHostController goes to a MainScreenContent with
 * id 0, which draws the graph as the provider's content, so the graph can read every value
 * supplied here.
 */
package app.deeplink;

import androidx.navigation.NavHostController;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.auth2.AuthViewModel;
import app.auth2.ThemeLocals;
import app.payments.BuyPageStoreLocal;
import app.loading.CartController;
import app.compose.state.StateLocals;
import app.compose.state.WishListViewModel;
import app.config2.ConfigStore;
import app.config2.ConfigStoreLocal;
import app.deals.CartLocal;
import app.deals.DealRepository;
import app.dealdetail.DealDetailViewModel;
import app.settings.LocalSettingsStore;
import app.home.SessionLocals;
import app.home.SessionRefresher;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.payments.CheckoutViewModel;
import app.loading.DealUseCasesLocal;
import app.settings.AppSettings;
import app.dealdetail.LocalCacheStore;
import app.settings.AppSettingsLocal;
import app.settings.SettingsStore;
import app.theme.AppIndication;
import app.ui.LocalTheme;
import app.theme.ThemeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose calls invoke as the main screen's content, passing a Composer and a change mask.
 */
public final class AppMainScreenContent implements Function2 {
    /**
     * The fields are set once in the constructor and read again each time invoke runs its body
     * rather than skipping.
     */
    public final AuthViewModel authViewModel;
    public final WishListViewModel wishListViewModel;
    public final ThemeHolder themeHolder;
    public final RouteNavigator routeNavigator;
    public final SettingsStore settingsStore;
    public final DealDetailViewModel dealDetailViewModel;
    public final AppSettings appSettings;
    public final SessionRefresher sessionRefresher;
    public final DealRepository dealRepository;
    public final ConfigStore configStore;
    public final CheckoutViewModel checkoutViewModel;
    public final CartController cartController;
    public final NavHostController navControllerHolder;

    /**
     * Stores each argument as given, with no null checks.
     */
    public AppMainScreenContent(AuthViewModel authViewModel, WishListViewModel wishListViewModel, ThemeHolder themeHolder, RouteNavigator routeNavigator, SettingsStore settingsStore, DealDetailViewModel dealDetailViewModel, AppSettings appSettings, SessionRefresher sessionRefresher, DealRepository dealRepository, ConfigStore configStore, CheckoutViewModel checkoutViewModel, CartController cartController, NavHostController navControllerHolder) {
        this.authViewModel = authViewModel;
        this.wishListViewModel = wishListViewModel;
        this.themeHolder = themeHolder;
        this.routeNavigator = routeNavigator;
        this.settingsStore = settingsStore;
        this.dealDetailViewModel = dealDetailViewModel;
        this.appSettings = appSettings;
        this.sessionRefresher = sessionRefresher;
        this.dealRepository = dealRepository;
        this.configStore = configStore;
        this.checkoutViewModel = checkoutViewModel;
        this.cartController = cartController;
        this.navControllerHolder = navControllerHolder;
    }

    /**
     * obj must be a Composer and obj2 a Number holding the change mask; the casts throw
     * ClassCastException otherwise. Both the render path and the skip path return Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the mask's low two bits equal 2 and the composer allows
        // skipping. For example, a mask of 2 or 6 with getSkipping true skips, while a mask of 0
        // or 1 always renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is paired: the start here and traceEventEnd below each run only while a
                // trace is in progress.
                ComposerKt.traceEventStart(-388410684, changed, -1, "com.gogroopie.m.features.layouts.domain.AppMainScreen.<anonymous> (AppMainScreen.kt:163)");
            }
            // Each value is bound to the local at the same array position, and only code composed
            // inside the content lambda can read them. The content lambda is remembered under key
            // 82204164, the same key MainScreenContent id 0 traces with. It captures
            // navControllerHolder, the one field not bound to a local, and passes it to the
            // navigation graph.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{IndicationKt.getLocalIndication().provides(AppIndication.indication), ThemeLocals.LocalAppState.provides(this.authViewModel), StateLocals.local.provides(this.wishListViewModel), LocalTheme.local.provides(this.themeHolder), LocalTheme.local.provides(this.themeHolder), NavigatorLocal.local.provides(this.routeNavigator), AppSettingsLocal.local.provides(this.appSettings), LocalSettingsStore.local.provides(this.settingsStore), LocalCacheStore.local.provides(this.dealDetailViewModel), SessionLocals.local.provides(this.sessionRefresher), CartLocal.local.provides(this.dealRepository), ConfigStoreLocal.local.provides(this.configStore), DealUseCasesLocal.local.provides(this.cartController), BuyPageStoreLocal.local.provides(this.checkoutViewModel)}, (Function2) ComposableLambdaKt.rememberComposableLambda(82204164, true, new MainScreenContent(this.navControllerHolder, 0), composer, 54), composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the previously provided locals and graph stay in place and no field
            // is read.
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
