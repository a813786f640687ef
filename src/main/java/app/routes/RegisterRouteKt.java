/*
 * Composable screen for the sign-up route. It reads the navigator, a CartController and the
 * app-state view model from composition locals, takes the dealKey and priceOption arguments from
 * the navigator, and collects the view model's AuthState. Four launched effects, each built from
 * that state and dealKey, react to the register response, the social response and the email-check
 * flag. onProfileLoadingRedirect receives the same state, key and price option. The screen then
 * draws an action bar scaffold titled Sign Up, coloured from the theme palette, whose content is
 * an AuthFormContent.
 */
package app.routes;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.auth2.ThemeLocals;
import app.deeplink.ActionBarScaffoldingKt;
import androidx.compose.runtime.SnapshotStateKt;
import app.loading.CartController;
import app.loading.DealUseCasesLocal;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.theme.ColorPalette;
import app.theme.ThemeKt;
import app.auth.ui2.ProfileLoadingRedirectKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import state.RequestState;

public abstract class RegisterRouteKt {
    public static final void RegisterRoute(Composer composer, final int changed) {
        Composer thisStart = composer.startRestartGroup(-1446914958);
        if (changed != 0 || !thisStart.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1446914958, changed, -1,"com.example.m.android.routes.RegisterRoute (RegisterRoute.kt:22)");
            }
            RouteNavigator navigatorView = (RouteNavigator) thisStart.consume(NavigatorLocal.localNavigator);
            CartController dealController = (CartController) thisStart.consume(DealUseCasesLocal.localDealUseCases);
            // dealKey and priceOption come from the current route's arguments and reach both the
            // effects and the form, which is why every remembered effect below is keyed on
            // dealKey.
            String dealKey = navigatorView.getStringArgument("dealKey");
            int priceOption = RouteNavigator.readIntArgument("priceOption", navigatorView);
            AuthViewModel model = (AuthViewModel) thisStart.consume(ThemeLocals.LocalAppState);
            final AuthState state = (AuthState) SnapshotStateKt.collectAsState(model.stateView, null, thisStart, 0, 1).getValue();
            boolean isDealRoutePresent = navigatorView.isDealRoute();
            // Read here as the key of the first effect. The second effect reads the same field, so
            // both restart together when registerResponse changes.
            RequestState registerResponse = state.registerResponse;
            thisStart.startReplaceGroup(-461935482);
            // The | runs both change checks on every pass so each slot stays current. A new
            // AuthState instance or a different dealKey rebuilds the RegisterSiteEffect.
            boolean invalid = thisStart.changedInstance(state) | thisStart.changed(dealKey);
            Object stateKey = thisStart.rememberedValue();
            if (invalid || stateKey == Composer.Companion.getEmpty()) {
                stateKey = new RegisterSiteEffect(state, dealKey);
                thisStart.updateRememberedValue(stateKey);
            }
            Function2 registerListener = (Function2) stateKey;
            thisStart.endReplaceGroup();
            // LaunchedEffect keeps the block it started with and restarts only when
            // registerResponse changes. A rebuilt registerListener therefore takes effect at the
            // next key change, not immediately.
            EffectsKt.LaunchedEffect(registerResponse, registerListener, thisStart, 0);
            thisStart.startReplaceGroup(-461924293);
            boolean invalid2 = thisStart.changedInstance(state) | thisStart.changed(dealKey);
            Object sourceKey = thisStart.rememberedValue();
            if (invalid2 || sourceKey == Composer.Companion.getEmpty()) {
                sourceKey = new SubscriptionSourceEffect(state, dealKey);
                thisStart.updateRememberedValue(sourceKey);
            }
            Function2 sourceListener = (Function2) sourceKey;
            thisStart.endReplaceGroup();
            EffectsKt.LaunchedEffect(state.registerResponse, sourceListener, thisStart, 0);
            thisStart.startReplaceGroup(-461902303);
            boolean invalid3 = thisStart.changedInstance(state) | thisStart.changed(dealKey);
            Object statusKey = thisStart.rememberedValue();
            if (invalid3 || statusKey == Composer.Companion.getEmpty()) {
                statusKey = new SubscriptionSourceTracker(state, dealKey);
                thisStart.updateRememberedValue(statusKey);
            }
            Function2 subscriptionStatusListener = (Function2) statusKey;
            thisStart.endReplaceGroup();
            // Keyed on socialResponse, so this tracker restarts independently of the two register
            // effects.
            EffectsKt.LaunchedEffect(state.socialResponse, subscriptionStatusListener, thisStart, 0);
            Boolean isEmailCheckRequired = state.isEmailCheckRequired();
            thisStart.startReplaceGroup(-461871611);
            boolean invalid4 = thisStart.changedInstance(state) | thisStart.changed(dealKey);
            Object emailKey = thisStart.rememberedValue();
            if (invalid4 || emailKey == Composer.Companion.getEmpty()) {
                emailKey = new AuthDetectEmailTracker(state, dealKey);
                thisStart.updateRememberedValue(emailKey);
            }
            Function2 emailCheckListener = (Function2) emailKey;
            thisStart.endReplaceGroup();
            // The key is a boxed Boolean, so the effect restarts whenever the new value compares
            // unequal to the previous one.
            EffectsKt.LaunchedEffect(isEmailCheckRequired, emailCheckListener, thisStart, 0);
            ProfileLoadingRedirectKt.onProfileLoadingRedirect(state, dealKey, priceOption, thisStart, 0);
            if (ComposerKt.isTraceInProgress()) {
                // The theme palette is read twice from the same local, once for the primary
                // background and once for the secondary one, and each read is wrapped in its own
                // trace event.
                ComposerKt.traceEventStart(-2144081586, 6, -1,"com.example.m.android.styles.theme.Theme.<get-colors> (Theme.kt:48)");
            }
            ProvidableCompositionLocal local = ThemeKt.getLocalColors();
            ColorPalette consume = (ColorPalette) thisStart.consume(local);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long backgroundPrimary = RouteColors.backgroundPrimary(consume);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2144081586, 6, -1,"com.example.m.android.styles.theme.Theme.<get-colors> (Theme.kt:48)");
            }
            ColorPalette consume2 = (ColorPalette) thisStart.consume(local);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Both scaffold colours come from the palette reads above. The content lambda is
            // remembered under key 2037067952 and receives the state, view model, dealKey,
            // priceOption and whether the navigator reports a deal route.
            ActionBarScaffoldingKt.ActionBarScaffolding(
                    backgroundPrimary,
                    RouteColors.backgroundSecondary(consume2),
                    null,
                    null,
                    "Sign Up",
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(2037067952, true, new AuthFormContent(state, model, dealKey, priceOption, isDealRoutePresent), thisStart, 54),
                    thisStart,
                    1597440,
                    44);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            thisStart.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = thisStart.endRestartGroup();
        if (endRestartGroup != null) {
            // Hands RouteContentUpdater the original changed value and 9; it is only registered
            // when endRestartGroup returns a scope.
            endRestartGroup.updateScope(new RouteContentUpdater(changed, 9));
        }
    }
}
