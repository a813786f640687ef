/*
 * Two composable bodies for the profile subscription route, selected by kind, which is fixed by
 * the constructor chosen. Passing the navigator first gives kind 0; passing the CartController
 * first gives kind 1. Kind 0 shows SubscriptionScreen with the current subscription and three
 * remembered callbacks: going back, the cart controller and subscription edits. Every other kind
 * shows a pair of bordered buttons that confirm or decline an update. Each button is wired to a
 * remembered action over the same navigator, controller and state holders.
 */
package app.routes;

import app.actions.UpdateConfirmAction;
import app.bindings.ReferenceAdapter;
import app.loading.CartController;
import app.nav.RouteNavigator;
import app.nav.compose.ReceiverActionFunction;
import app.profile.menu.StateSetter;
import app.ui.components.BorderButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import subscription.ui.SubscriptionConstants;
import subscription.ui.SubscriptionScreenKt;
import subscriptions.model.SubscriptionsResponse;

public final class ProfileSubscriptionLambda implements Function2 {
    /**
     * 0 selects the subscription screen body; any other value selects the confirm and decline
     * buttons.
     */
    public final int kind;
    public final CartController dealFlow;
    public final RouteNavigator navigator;
    /**
     * Holds the SubscriptionsResponse read by kind 0; it is also handed to StateSetter and
     * UpdateConfirmAction.
     */
    public final MutableState subscription$delegate;
    /**
     * Not read here; it is only handed to UpdateConfirmAction and DismissAction.
     */
    public final MutableState showUpdateDialog$delegate;

    /**
     * Both constructors take the same four values, and only the order of the first two tells them
     * apart. Swapping arguments at a call site therefore silently switches which body is drawn.
     */
    public ProfileSubscriptionLambda(CartController dealFlow, RouteNavigator navigator, MutableState subscription$delegate, MutableState showUpdateDialog$delegate) {
        this.kind = 1;
        this.dealFlow = dealFlow;
        this.navigator = navigator;
        this.subscription$delegate = subscription$delegate;
        this.showUpdateDialog$delegate = showUpdateDialog$delegate;
    }

    public ProfileSubscriptionLambda(RouteNavigator navigator, CartController dealFlow, MutableState subscription$delegate, MutableState showUpdateDialog$delegate) {
        this.kind = 0;
        this.navigator = navigator;
        this.dealFlow = dealFlow;
        this.subscription$delegate = subscription$delegate;
        this.showUpdateDialog$delegate = showUpdateDialog$delegate;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        int changed;
        Object next;
        String subscriptionButtonTitle;
        switch (kind) {
            case 0:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                // Skips when changed & 3 equals 2 and the composer is skipping; changed = 1 forces
                // the screen to compose.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(80352458, changed, -1,
                            "com.example.m.android.routes.ProfileSubscriptionRoute.<anonymous> " +
                                    "(ProfileSubscriptionRoute.kt:69)");
                }

                // Reading getValue inside the composable body subscribes this scope to the
                // subscription state, so writing a new response recomposes the screen.
                SubscriptionsResponse data = (SubscriptionsResponse) subscription$delegate.getValue();
                composer.startReplaceGroup(-1053444188);
                RouteNavigator navigator = this.navigator;
                boolean changedInstance = composer.changedInstance(navigator);
                next = composer.rememberedValue();
                // The back action is rebuilt only on first composition or when a different
                // navigator instance arrives. Otherwise the cached ReceiverActionFunction is
                // reused, so SubscriptionScreen receives a stable callback.
                if (changedInstance || next == Composer.Companion.getEmpty()) {
                    next = new ReceiverActionFunction(navigator, 17);
                    composer.updateRememberedValue(next);
                }
                KFunction action = (KFunction) next;
                composer.endReplaceGroup();
                // The cached object is stored as a KFunction and then cast to Function0, so the
                // ReceiverActionFunction must also implement Function0 or this cast throws.
                Function0 backAction = (Function0) action;

                composer.startReplaceGroup(-1053442348);
                CartController dealFlow = this.dealFlow;
                boolean changedInstance2 = composer.changedInstance(dealFlow);
                next = composer.rememberedValue();
                // Follows the same caching rule as the back action, keyed on the CartController
                // instance.
                if (changedInstance2 || next == Composer.Companion.getEmpty()) {
                    next = new ReferenceAdapter(dealFlow, 17);
                    composer.updateRememberedValue(next);
                }
                KFunction kFunction = (KFunction) next;
                composer.endReplaceGroup();
                Function1 function1 = (Function1) kFunction;

                // Rebuilt when a later instance carries another subscription$delegate. The
                // screen's edits (a SubscriptionsResponse, StateSetter kind 4) go to the subscription.
                composer.startReplaceGroup(-1053439748);
                boolean subscriptionChanged = composer.changed(this.subscription$delegate);
                next = composer.rememberedValue();
                if (subscriptionChanged || next == Composer.Companion.getEmpty()) {
                    next = new StateSetter(this.subscription$delegate, 4);
                    composer.updateRememberedValue(next);
                }
                Function1 showUpdateDialog = (Function1) next;
                composer.endReplaceGroup();
                SubscriptionScreenKt.SubscriptionScreen(data, backAction, function1, showUpdateDialog, composer, 3072);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1194114576, changed, -1,
                            "com.example.m.android.routes.ProfileSubscriptionRoute.<anonymous> " +
                                    "(ProfileSubscriptionRoute.kt:85)");
                }
                float sheetHeight = SubscriptionConstants.sheetHeight;
                subscriptionButtonTitle = "No, I don't want to update";
                composer.startReplaceGroup(-1053424469);
                boolean dealFlowChanged = composer.changedInstance(this.dealFlow);
                // The non-short-circuit | evaluates both changedInstance calls on every run, so
                // each one records its current argument for the next comparison. The two
                // MutableState holders are not compared, so the cached action keeps the holders it
                // captured until the controller or navigator changes.
                boolean confirmInvalid = dealFlowChanged | composer.changedInstance(this.navigator);
                next = composer.rememberedValue();
                if (confirmInvalid || next == Composer.Companion.getEmpty()) {
                    next = new UpdateConfirmAction(this.dealFlow, this.navigator, this.subscription$delegate, this.showUpdateDialog$delegate, 5);
                    composer.updateRememberedValue(next);
                }
                composer.endReplaceGroup();
                // The confirm button takes SubscriptionConstants.sheetHeight as its second
                // argument and the cached UpdateConfirmAction as its click handler.
                BorderButtonKt.BorderButton("Yes, I want to update", sheetHeight, true, 0.0f, 0.0f, 0L, 0L, false, (Function0) next, composer, 438, 248);
                composer.startReplaceGroup(-1053412934);
                boolean changedInstance5 = composer.changedInstance(this.navigator);
                Object dismissAction = composer.rememberedValue();
                // Keyed only on the navigator instance, so changing dealFlow alone keeps the
                // existing DismissAction.
                if (changedInstance5 || dismissAction == Composer.Companion.getEmpty()) {
                    dismissAction = new DismissAction(this.navigator, this.showUpdateDialog$delegate, 1);
                    composer.updateRememberedValue(dismissAction);
                }
                composer.endReplaceGroup();
                BorderButtonKt.BorderButton(subscriptionButtonTitle, sheetHeight, true, 0.0f, 0.0f, 0L, 0L, false, (Function0) dismissAction, composer, 438, 248);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
