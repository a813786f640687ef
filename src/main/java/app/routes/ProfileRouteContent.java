/*
 * Supplies the body placed inside the profile scaffolds, chosen by kind: 0 draws the credits body,
 * and any other value draws the body that traces as the orders route. Each branch takes the
 * profile request state from the captured AuthState and remembers a navigator-bound action. It
 * passes both to LoaderScreen with a content lambda that renders CreditsOrdersContent for that
 * AuthState. The branches differ only in group keys, the code given to ReceiverActionFunction (13
 * or 16) and the mode passed to CreditsOrdersContent (0 or 1).
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.nav.compose.ReceiverActionFunction;
import app.auth2.AuthState;
import app.ui.components.LoaderScreenKt;
import app.nav.RouteNavigator;
import state.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class ProfileRouteContent implements Function2 {
    public final int kind;
    public final AuthState profile;
    public final RouteNavigator viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int i2 = ((Number) i).intValue();
                // As in the other bodies, only a mask whose low two bits are 2 combined with a
                // skipping composer skips the credits content.
                if ((i2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(877909260, i2, -1, "com.gogroopie.m.android.routes.ProfileCreditsRoute.<anonymous> (ProfileCreditsRoute.kt:28)");
                    }
                    AuthState authState = profile;
                    // The request state is read from the captured AuthState, so a fresh
                    // ProfileRouteContent with a new AuthState is what brings a new request state
                    // here.
                    RequestState requestState = authState.getProfileRequest();
                    composer2.startReplaceGroup(-43646731);
                    RouteNavigator routeNavigator = viewModel;
                    boolean changedInstance = composer2.changedInstance(routeNavigator);
                    Object rememberedValue = composer2.rememberedValue();
                    // The action is rebuilt only when the navigator instance changes or nothing is
                    // remembered yet, so LoaderScreen receives the same action object across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ReceiverActionFunction(routeNavigator, 13);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // The remembered action is cast to KFunction and then to Function0 for
                    // LoaderScreen. The content lambda is remembered under its own key and
                    // tracked, so it reads the current authState after each rebuild.
                    LoaderScreenKt.LoaderScreen(requestState, false, (Function0) ((KFunction) rememberedValue), (Function2) ComposableLambdaKt.rememberComposableLambda(1538313085, true, (Function2<Composer, Integer, Unit>) (content, changed) -> {
                        // The lambda's first parameter is the composer and is passed on as such;
                        // mode 0 here against 1 in the other branch is the only difference in the
                        // content call.
                        CreditsOrdersContentKt.CreditsOrdersContent(authState, 0, content, 0);
                        return Unit.INSTANCE;
                    }, composer2, 54), composer2, 3072, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int i3 = ((Number) i).intValue();
                // Example: the first composition, with mask 0, runs this branch in full; a later
                // call with mask 2 on a skipping composer skips to the group end.
                if ((i3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1561562954, i3, -1, "com.gogroopie.m.android.routes.ProfileOrdersRoute.<anonymous> (ProfileOrdersRoute.kt:24)");
                    }
                    AuthState authState2 = profile;
                    RequestState requestState2 = authState2.getProfileRequest();
                    composer3.startReplaceGroup(147939228);
                    RouteNavigator routeNavigator2 = viewModel;
                    boolean changedInstance2 = composer3.changedInstance(routeNavigator2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Code 16 is used here where the credits branch uses 13; the object is
                        // recreated only for a new navigator instance.
                        rememberedValue2 = new ReceiverActionFunction(routeNavigator2, 16);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    LoaderScreenKt.LoaderScreen(requestState2, false, (Function0) ((KFunction) rememberedValue2), (Function2) ComposableLambdaKt.rememberComposableLambda(-1284674053, true, (Function2<Composer, Integer, Unit>) (content, changed) -> {
                        // Mode 1 is passed to the shared content composable, with the same
                        // AuthState the request state was read from.
                        CreditsOrdersContentKt.CreditsOrdersContent(authState2, 1, content, 0);
                        return Unit.INSTANCE;
                    }, composer3, 54), composer3, 3072, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ProfileRouteContent(AuthState authState, RouteNavigator routeNavigator, int i) {
        this.kind = i;
        this.profile = authState;
        this.viewModel = routeNavigator;
    }
}
