/*
 * Holds the two nested composable bodies of the home page route, and mode picks which one runs.
 * The outer body wraps LoaderScreen around the home page's regular deals and passes a remembered
 * mode-0 copy of itself as the content. The inner body renders HomeScreen, except when a non-empty
 * deep link is pending and shouldNavigateToDeepLink is false: then it hands the deep link
 * parameters to the navigator instead. After either branch it rewrites the SessionRefresher's
 * state flow with a compare-and-set loop. The boolean argument to HomePageStateDefaults.copy is
 * true after rendering and false after navigating.
 */
package app.routes;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.home.HomePageState;
import app.home.HomePageStateDefaults;
import app.home.SessionRefresher;
import app.homepage.HomeScreenKt;
import app.nav.RouteNavigator;
import app.settings.CategoriesState;
import app.ui.components.LoaderScreenKt;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rpc.model.DeepLinkParams;

public final class HomePageContent implements Function2 {

    /**
     * 0 selects the inner home screen body; any other value selects the loader body.
     */
    public final int mode;

    /**
     * Passed straight to HomeScreen. HomePageRouteKt fills it from the subscription state's
     * positive-count check.
     */
    public final boolean enabled;

    public final HomePageState state;

    public final CategoriesState layoutProvider;

    public final List items;

    public final RouteNavigator scope;

    /**
     * Its state flow is the one rewritten at the end of each branch of the inner body.
     */
    public final SessionRefresher pageState;

    public final Map extras;

    public HomePageContent(HomePageState homePageState, RouteNavigator routeNavigator, SessionRefresher homePageState1, List campaigns, Map deals3, boolean z, CategoriesState categoriesState, int i) {
        this.mode = i;
        this.state = homePageState;
        this.scope = routeNavigator;
        this.pageState = homePageState1;
        this.items = campaigns;
        this.extras = deals3;
        this.enabled = z;
        this.layoutProvider = categoriesState;
    }

    /**
     * Inner body. It either shows the home screen or follows a pending deep link, and in both
     * cases it then updates the session state.
     */
    private final Object invoke$lambda$1$lambda$0(HomePageState homePageState, RouteNavigator routeNavigator, SessionRefresher homePageState1, List campaigns, Map deals3, boolean z, CategoriesState categoriesState, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(916555797, i, -1, "com.gogroopie.m.android.routes.HomePageRoute.<anonymous>.<anonymous> (HomePageRoute.kt:55)");
            }
            DeepLinkParams deepLinkingParams = homePageState.deepLinkingParams;
            // A null deepLinkingParams is treated the same as an empty link string.
            String id = deepLinkingParams != null ? deepLinkingParams.deeplink : null;
            // Example: a one-character link with shouldNavigateToDeepLink false takes the else
            // branch and navigates. The same link with the flag true, or a null or empty link,
            // renders the home screen.
            if (id == null || id.length() <= 0 || homePageState.shouldNavigateToDeepLink) {
                // Four category lists are requested from categoriesState by number and passed to
                // HomeScreen in this order.
                List categoriesHorizontal = categoriesState.categoriesFor(2);
                List categoriesSquare = categoriesState.categoriesFor(4);
                List categoriesHero1 = categoriesState.categoriesFor(5);
                List categoriesListVertical = categoriesState.categoriesFor(6);
                HomeScreenKt.HomeScreen(campaigns, deals3, z, categoriesHorizontal, categoriesSquare, categoriesHero1, categoriesListVertical, composer, 0);
                // Retry until the state update is applied atomically
                MutableStateFlow mutableStateFlow;
                Object value;
                // The loop rereads the current value and retries if another writer changed the
                // flow between getValue and compareAndSet. Without it, a concurrent update could
                // be overwritten.
                do {
                    mutableStateFlow = homePageState1.state;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, HomePageStateDefaults.copy((HomePageState) value, 0, null, null, true, 7)));
            } else {
                // The navigator receives the whole deep link parameters object, not only the link
                // string checked above.
                android.support.v4.media.session.a_2.Z(routeNavigator, homePageState.deepLinkingParams);
                MutableStateFlow mutableStateFlow2;
                Object value2;
                // Same retry loop as the rendering branch, but the boolean argument is false and
                // the last argument to copy differs.
                do {
                    mutableStateFlow2 = homePageState1.state;
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, HomePageStateDefaults.copy((HomePageState) value2, 0, null, null, false, 11)));
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Loader body. regularDeals decides whether the loader or its content is shown.
     */
    private final Object invoke$lambda$2(HomePageState homePageState, RouteNavigator routeNavigator, SessionRefresher homePageState1, List campaigns, Map deals3, boolean z, CategoriesState categoriesState, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(721037156, i, -1, "com.gogroopie.m.android.routes.HomePageRoute.<anonymous> (HomePageRoute.kt:54)");
            }
            // The inner body is remembered under the key its own trace uses. It is a new
            // HomePageContent with mode 0 carrying the same captured values.
            LoaderScreenKt.LoaderScreen(homePageState.regularDeals, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(916555797, true, new HomePageContent(homePageState, routeNavigator, homePageState1, campaigns, deals3, z, categoriesState, 0), composer, 54), composer, 3080, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any non-zero mode runs the loader body. The arguments must be a Composer and a Number,
        // or the casts throw.
        switch (this.mode) {
            case 0:
                return this.invoke$lambda$1$lambda$0(this.state,
                        this.scope,
                        this.pageState,
                        this.items,
                        this.extras,
                        this.enabled,
                        this.layoutProvider,
                        (Composer) obj,
                        ((Number) obj2).intValue());
            default:
                return this.invoke$lambda$2(this.state,
                        this.scope,
                        this.pageState,
                        this.items,
                        this.extras,
                        this.enabled,
                        this.layoutProvider,
                        (Composer) obj,
                        ((Number) obj2).intValue());
        }
    }
}
