/*
 * Composes the web payment processing route. It takes the auth view model, navigator and checkout
 * view model from composition locals, collects the checkout UI state and the auth state, and
 * derives the user's credit balance from the loaded profile. A remembered retry action and the
 * collected values go to the scaffold titled "Payment Processing". Its content is a
 * WebPaymentContent built fresh on each composition.
 */
package app.routes;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.auth2.ThemeLocals;
import androidx.compose.runtime.SnapshotStateKt;
import app.nav.NavigatorLocal;
import app.nav.RouteNavigator;
import app.payments.BuyPageStoreLocal;
import app.payments.CheckoutViewModel;
import app.payments.PaymentsState;
import app.profile.model.UserProfile;
import app.profile.model.UserProfileData;
import app.deeplink.ActionBarScaffoldingKt;

import kotlin.jvm.functions.Function0;

public abstract class WebPaymentRouteKt {
    public static final void WebPaymentRoute(Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1296503120);
        // The body runs unless the changed value is 0 and the composer is skipping.
        if (i != 0 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1296503120, i, -1, "com.example.m.android.routes.WebPaymentRoute (WebPaymentRoute.kt:13)");
            }
            AuthViewModel authViewModel = (AuthViewModel) composerStartRestartGroup.consume(ThemeLocals.LocalAppState);
            RouteNavigator routeNavigator = (RouteNavigator) composerStartRestartGroup.consume(NavigatorLocal.LocalNavigator);
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) composerStartRestartGroup.consume(BuyPageStoreLocal.LocalCheckoutViewModel);
            // The checkout UI state is collected here and again two lines down; the two results go
            // to WebPaymentContent in separate argument positions.
            PaymentsState paymentsState = (PaymentsState) SnapshotStateKt.collectAsState(checkoutViewModel.getUiState(), null, composerStartRestartGroup, 0, 1).getValue();
            AuthState authState = (AuthState) SnapshotStateKt.collectAsState(authViewModel.stateView, null, composerStartRestartGroup, 0, 1).getValue();
            PaymentsState paymentsState2 = (PaymentsState) SnapshotStateKt.collectAsState(checkoutViewModel.getUiState(), null, composerStartRestartGroup, 0, 1).getValue();
            // The profile is unwrapped in two nullable steps, request data and then profile; for a
            // loaded profile holding 25.0 credits, d becomes 25.0.
            UserProfile userProfile = (UserProfile) authState.getProfileRequest().getData();
            UserProfileData userProfileData = userProfile == null ? null : userProfile.getProfile();
            // Credits fall back to zero while no profile is loaded
            double d = userProfileData == null ? 0.0d : userProfileData.getCredits();
            composerStartRestartGroup.startReplaceGroup(17100675);
            // Rebuilt when the checkout view model or navigator instance changes; the
            // non-short-circuit | keeps both changed calls running so both keys are recorded.
            boolean zChangedInstance = composerStartRestartGroup.changedInstance(checkoutViewModel) | composerStartRestartGroup.changedInstance(routeNavigator);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                // Passed to the scaffold as its third argument, a no-argument callback.
                objRememberedValue = new RetryAction(checkoutViewModel, routeNavigator, 0);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            composerStartRestartGroup.endReplaceGroup();
            // The sixth argument is a static lambda from WebPaymentLambdas, so it needs no
            // remembering, while the content lambda is remembered and refreshed each pass.
            ActionBarScaffoldingKt.ActionBarScaffolding(0L, 0L, (Function0) objRememberedValue, null, "Payment Processing", (Function2) WebPaymentLambdas.webPaymentPreview, (Function2) ComposableLambdaKt.rememberComposableLambda(877403790, true, new WebPaymentContent(paymentsState, routeNavigator, d, paymentsState2, checkoutViewModel), composerStartRestartGroup, 54), composerStartRestartGroup, 1794048, 11);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new RouteContentUpdater(i, 17));
    }
}
