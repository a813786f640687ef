/*
 * Supplies the body of an authentication screen as a Compose content function taking a Composer
 * and a changed mask. One class serves both forms. The constructor chosen fixes kind, and invoke
 * branches on it to call either LoginScreen or registerScreen. Both get the same deal key, price
 * option and loading flag, plus the request states read from the captured AuthState. Each branch
 * remembers two callbacks bound to the captured view model, so they keep their identity across
 * recompositions until the view model instance changes.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.nav.compose.ReceiverActionFunction;
import app.auth2.AuthState;
import app.auth2.AuthViewModel;
import app.bindings.ReferenceAdapter;
import app.auth.ui2.LoginScreenKt;
import app.auth.ui2.RegisterScreenKt;
import state.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class AuthFormContent implements Function2 {
    // 0 renders the login form, any other value the registration form
    public final int kind;
    /**
     * Snapshot of the auth state taken when this object is built; invoke only reads its request
     * states and email-check flag.
     */
    public final AuthState state;
    /**
     * Target of both remembered callbacks; passing a different instance makes invoke rebuild them
     * on the next run.
     */
    public final AuthViewModel handler;
    /**
     * Forwarded unchanged as the first argument to whichever screen is drawn.
     */
    public final String dealKey;
    public final int priceOption;
    /**
     * Passed to the screen as its loading flag; LoginRoute fills it from whether the navigator is
     * on a deal route.
     */
    public final boolean needLoading;

    /**
     * Putting AuthState first selects the registration variant by setting kind to 1; the other
     * constructor, with the view model first, gives kind 0 and the login form.
     */
    public AuthFormContent(AuthState authState, AuthViewModel authViewModel, String str, int i, boolean z) {
        this.kind = 1;
        this.state = authState;
        this.handler = authViewModel;
        this.dealKey = str;
        this.priceOption = i;
        this.needLoading = z;
    }

    /**
     * Login variant; this is the one LoginRoute builds.
     */
    public AuthFormContent(AuthViewModel authViewModel, AuthState authState, String str, int i, boolean z) {
        this.kind = 0;
        this.handler = authViewModel;
        this.state = authState;
        this.dealKey = str;
        this.priceOption = i;
        this.needLoading = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the changed mask equal 2 and the
                // composer reports it may skip; in that case skipToGroupEnd keeps what was emitted
                // last time.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1369769386, intValue, -1, "com.example.m.android.routes.LoginRoute.<anonymous> (LoginRoute.kt:148)");
                    }
                    // The replace group with a fixed key lets the remembered slot be found at the
                    // same place on the next pass. The callback is rebuilt only when the view
                    // model instance differs or the slot is still empty, as on first composition.
                    composer.startReplaceGroup(-856949321);
                    AuthViewModel authViewModel = this.handler;
                    boolean zChangedInstance = composer.changedInstance(authViewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ReferenceAdapter(authViewModel, 15);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Held as a KFunction here and cast to Function1 at the call, so LoginScreen
                    // receives it as a one-argument callback.
                    KFunction kFunction = (KFunction) objRememberedValue;
                    composer.endReplaceGroup();
                    AuthState authState = this.state;
                    RequestState requestState = authState.socialResponse;
                    boolean emailCheckRequired = authState.isEmailCheckRequired();
                    composer.startReplaceGroup(-856940102);
                    boolean zChangedInstance2 = composer.changedInstance(authViewModel);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Second remembered callback, handed over as a no-argument Function0 under
                        // the same rebuild rule.
                        objRememberedValue2 = new ReceiverActionFunction(authViewModel, 12);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    composer.endReplaceGroup();
                    // After the three route values come the social, detect-email and login request
                    // states in that order, then the email-check flag and the two callbacks.
                    LoginScreenKt.LoginScreen(this.dealKey, this.priceOption, this.needLoading, requestState, authState.detectEmailResponse, authState.loginResponse, emailCheckRequired, (Function1) kFunction, (Function0) ((KFunction) objRememberedValue2), composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Same skip rule as the login branch; this form also takes the initial email from
                // the state and the register request state instead of the login one.
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2037067952, intValue2, -1, "com.example.m.android.routes.RegisterRoute.<anonymous> (RegisterRoute.kt:113)");
                    }
                    AuthState authState2 = this.state;
                    String str = authState2.initialRegisterEmail;
                    composer2.startReplaceGroup(-927509508);
                    AuthViewModel authViewModel2 = this.handler;
                    boolean zChangedInstance3 = composer2.changedInstance(authViewModel2);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    // Rebuilt under the same rule as in the login branch: a new view model
                    // instance or an empty slot.
                    if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ReferenceAdapter(authViewModel2, 18);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    KFunction kFunction2 = (KFunction) objRememberedValue3;
                    composer2.endReplaceGroup();
                    boolean emailCheckRequired2 = authState2.isEmailCheckRequired();
                    composer2.startReplaceGroup(-927500001);
                    boolean zChangedInstance4 = composer2.changedInstance(authViewModel2);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new ReceiverActionFunction(authViewModel2, 18);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    composer2.endReplaceGroup();
                    // The order differs from the login call: the initial email sits between the
                    // price option and the loading flag, and detect-email comes before social,
                    // followed by registerResponse.
                    RegisterScreenKt.registerScreen(this.dealKey, this.priceOption, str, this.needLoading, authState2.detectEmailResponse, authState2.socialResponse, authState2.registerResponse, emailCheckRequired2, (Function1) kFunction2, (Function0) ((KFunction) objRememberedValue4), composer2, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
