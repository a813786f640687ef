/*
 * Holds four branches of composable content chosen by classId. Each branch casts the untyped
 * fields to what it needs. Branch 0 builds the feedback screen, branch 1 the two update
 * confirmation buttons, and branch 2 and the default each a text message with a "Got it" button.
 * Every callback is remembered and keyed on instances it captures, so it is rebuilt only when a
 * key changes or nothing is remembered yet. The two typed constructors fix the selector and place
 * their arguments in the fields where the matching branch casts them.
 */
package app.routes;

import app.compose.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import app.auth2.AuthViewModel;
import app.bindings.ReferenceAdapter;
import app.compose.screens.FeedbackScreenKt;
import app.deal.block.DealBlockLambda;
import app.loading.CartController;
import app.nav.RouteNavigator;
import app.profile.menu.DealLoginActionKt;
import app.profile.model.UserOrder;
import app.search.ui.ActionLambda;
import app.ui.components.BorderButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import state.RequestState;
import subscription.ui.SubscriptionConstants;

public final class RouteContentLambda implements Function2 {
    /**
     * 0, 1 and 2 pick their own cases; any other value, including the 3 set by one constructor,
     * falls to the default branch.
     */
    public final int classId;

    /**
     * Cast as a UserOrder in branch 0, a MutableState in branch 1 and the default, and a
     * CartController in branch 2.
     */
    public final Object first;

    /**
     * Cast as a RequestState in branch 0 and a MutableState elsewhere; in branch 2 its String
     * value is the displayed text.
     */
    public final Object second;

    /**
     * Cast as an AuthViewModel in branches 0 and 1, and as a MutableState in branch 2 and the
     * default.
     */
    public final Object third;

    /**
     * Cast as a RouteNavigator in branches 0, 1 and the default, and as a MutableState in branch
     * 2.
     */
    public final Object fourth;

    /**
     * The caller must order the four values to match the casts of the chosen branch, or invoke
     * throws ClassCastException.
     */
    public RouteContentLambda(int classId, Object first, Object second, Object third, Object fourth) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes selector 3, which reaches the default branch. The route goes into fourth and the three
     * states into first, second and third; first supplies the displayed text.
     */
    public RouteContentLambda(RouteNavigator route, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.classId = 3;
        this.fourth = route;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    /**
     * Fixes selector 1 for the profile edit buttons. The argument order differs from the field
     * order: the view model lands in third and the route in fourth, where branch 1 casts them.
     */
    public RouteContentLambda(AuthViewModel authViewModel, MutableState mutableState, RouteNavigator route, MutableState mutableState2) {
        this.classId = 1;
        this.third = authViewModel;
        this.first = mutableState;
        this.fourth = route;
        this.second = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty = ((Number) obj2).intValue();
        Composer $composer = (Composer) obj;
        switch (this.classId) {
            case 0: {
                // Feedback screen content
                if (($dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1870811291, $dirty, -1, "com.gogroopie.m.android.routes.FeedbackRoute.<anonymous>.<anonymous> (FeedbackRoute.kt:29)");
                    }
                    $composer.startReplaceGroup(-583115996);
                    AuthViewModel viewModel = (AuthViewModel) third;
                    // The ReferenceAdapter is rebuilt only when the view model instance changes;
                    // otherwise the remembered one is reused as the change callback.
                    boolean changedInstance = $composer.changedInstance(viewModel);
                    Object remembered = $composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ReferenceAdapter(viewModel, 14);
                        $composer.updateRememberedValue(remembered);
                    }
                    KFunction function = (KFunction) remembered;
                    $composer.endReplaceGroup();
                    Function1 onChange = (Function1) function;
                    $composer.startReplaceGroup(-583113886);
                    RouteNavigator route = (RouteNavigator) fourth;
                    // Both the route and the view model key the close action, so a change to
                    // either builds a fresh ClearRequestAction.
                    boolean changed = $composer.changedInstance(route) | $composer.changedInstance(viewModel);
                    Object rememberedAction = $composer.rememberedValue();
                    if (changed || rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = DealLoginActionKt.ClearRequestAction(route, viewModel);
                        $composer.updateRememberedValue(rememberedAction);
                    }
                    Function0 onClose = (Function0) rememberedAction;
                    $composer.endReplaceGroup();
                    // first and second are cast here as the order and the request state that the
                    // feedback screen receives.
                    FeedbackScreenKt.FeedbackScreen((UserOrder) first, (RequestState) second, onChange, onClose, $composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Confirmation buttons of the profile edit dialog
                if (($dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1943616912, $dirty, -1, "com.gogroopie.m.android.routes.ProfileEditRoute.<anonymous> (ProfileEditRoute.kt:64)");
                    }
                    // Both buttons in this branch use this shared width.
                    float width = SubscriptionConstants.buttonWidth;
                    $composer.startReplaceGroup(1057728303);
                    AuthViewModel viewModel = (AuthViewModel) third;
                    boolean changedInstance = $composer.changedInstance(viewModel);
                    MutableState firstState = (MutableState) first;
                    // The confirm action is keyed on the view model, the first state and the
                    // route; the second state is captured but is not a key.
                    boolean changed = changedInstance | $composer.changed(firstState);
                    RouteNavigator route = (RouteNavigator) fourth;
                    boolean changedAll = changed | $composer.changedInstance(route);
                    Object remembered = $composer.rememberedValue();
                    MutableState secondState = (MutableState) second;
                    if (changedAll || remembered == Composer.Companion.getEmpty()) {
                        // The assignment inside the call stores the new ActionLambda and also
                        // keeps it in remembered for the cast below.
                        $composer.updateRememberedValue(remembered = new ActionLambda(viewModel, route, firstState, secondState, 3));
                    }
                    Function0 onConfirm = (Function0) remembered;
                    $composer.endReplaceGroup();
                    BorderButtonKt.BorderButton("Yes, I want to update", width, true, 0f, 0f, 0L, 0L, false, onConfirm, (Composer) $composer, 438, 248);
                    $composer.startReplaceGroup(1057739368);
                    // The decline action is keyed on the route alone, although it also captures
                    // the second state.
                    boolean routeChanged = $composer.changedInstance(route);
                    Object rememberedDecline = $composer.rememberedValue();
                    if (routeChanged || rememberedDecline == Composer.Companion.getEmpty()) {
                        rememberedDecline = new DismissAction(route, secondState, 0);
                        $composer.updateRememberedValue(rememberedDecline);
                    }
                    Function0 onDecline = (Function0) rememberedDecline;
                    $composer.endReplaceGroup();
                    BorderButtonKt.BorderButton("No, I don't want to update", width, true, 0f, 0f, 0L, 0L, false, onDecline, (Composer) $composer, 438, 248);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Message with a dismiss button on the subscribe screen
                if (($dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-239825742, $dirty, -1, "com.gogroopie.m.features.subscriptions.domain.SubscribeScreen.<anonymous> (SubscribeScreen.kt:262)");
                    }
                    // The text is the current value of second, read during composition, so writing
                    // that state recomposes this branch with the new message.
                    ComposeCalls.Text__4IGK_g(
                            (String)((MutableState)second).getValue(),
                            (Modifier) null,
                            0L,
                            TextUnitKt.getSp(16),
                            (FontStyle) null, (FontWeight) null, (FontFamily) null, 0L, (TextDecoration) null,
                            (TextAlign) null, 0L, 0, false,
                            0,
                            0,
                            (Function1) null,
                            (TextStyle) null,
                            (Composer) $composer,
                            3072,
                            0,
                            131062
                    );
                    // Unlike branch 1, this button gets 0f where branch 1 passes the shared width,
                    // and false where branch 1 passes true.
                    float padding = (float) 10;
                    $composer.startReplaceGroup(1937682735);
                    CartController controller = (CartController) first;
                    // Only the controller keys the remembered action; the states in third and
                    // fourth are captured with it but are not keys.
                    boolean changedInstance = $composer.changedInstance(controller);
                    Object remembered = $composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DealBlockLambda(controller, (MutableState) third, (MutableState) fourth, 7);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 onConfirm = (Function0) remembered;
                    $composer.endReplaceGroup();
                    BorderButtonKt.BorderButton(
                            "Got it",
                            0f,
                            false, padding,
                            0f,
                            0L,
                            0L,
                            false,
                            onConfirm,
                            (Composer) $composer,
                            3072 | 6,
                            246
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached by selector 3 and any other unmatched value; the text is read from first
            // here rather than from second.
            default: {
                if (($dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1230473307, $dirty, -1, "com.gogroopie.m.features.subscriptions.domain.SubscribeScreen.<anonymous> (SubscribeScreen.kt:275)");
                    }
                    ComposeCalls.Text__4IGK_g(
                            (String)((MutableState)first).getValue(),
                            (Modifier) null,
                            0L,
                            TextUnitKt.getSp(16),
                            (FontStyle) null, (FontWeight) null, (FontFamily) null, 0L, (TextDecoration) null,
                            (TextAlign) null, 0L, 0, false,
                            0,
                            0,
                            (Function1) null,
                            (TextStyle) null,
                            (Composer) $composer,
                            3072,
                            0,
                            131062
                    );
                    float padding = (float) 10;
                    $composer.startReplaceGroup(1937697615);
                    RouteNavigator route = (RouteNavigator) fourth;
                    // Keyed on the route alone. Here the DealBlockLambda is built from the route
                    // and two states with no trailing selector argument, unlike branch 2.
                    boolean changedInstance = $composer.changedInstance(route);
                    Object remembered = $composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DealBlockLambda(route, (MutableState) second, (MutableState) third);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 onConfirm = (Function0) remembered;
                    $composer.endReplaceGroup();
                    BorderButtonKt.BorderButton(
                            "Got it",
                            0f,
                            false, padding,
                            0f,
                            0L,
                            0L,
                            false,
                            onConfirm,
                            (Composer) $composer,
                            3072 | 6,
                            246
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
