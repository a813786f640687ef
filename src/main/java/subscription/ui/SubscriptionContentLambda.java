/*
 * Draws one of two composable bodies chosen by kind, each inside Compose's skip check and an
 * optional trace event. Kind 0 shows two bordered buttons whose click actions are remembered in
 * the composition. The first is a ToggleSelectionAction that zeroes the selections, clears the
 * toggle and the $target state and reports the updated SubscriptionsResponse through $callback;
 * the second is a StateSetter on $target. Kind 1 reads the deal item, subscription state and
 * toggle value and passes them, with a remembered EnableFlagAction, to BuySuccessScreen.
 */
package subscription.ui;

import app.deals.DealRepository;
import app.loading.SubscriptionState;
import app.payments.ui.StateSetter;
import app.payments.ui.BuySuccessScreenKt;
import app.routes.EnableFlagAction;
import app.ui.components.BorderButtonKt;
import app.deal2.DealItem;
import state.RequestState;
import subscriptions.model.SubscriptionsResponse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionContentLambda implements Function2 {
    // 0 renders the unsubscribe buttons, anything else the buy-success content
    public final int kind;
    /**
     * These fields are typed Object because the two constructors store different types in them;
     * only $toggleState holds a MutableState in both, and each branch of invoke casts the others
     * back to what its constructor stored.
     */
    public final Object $callback;
    public final Object $subject;
    public final MutableState $toggleState;
    public final Object $holder;
    public final Object $argument;
    public final Object $target;

    /**
     * Kind 0 constructor: $subject gets the response, $holder the selection map state, $argument
     * the float state and $target the state used by both buttons.
     */
    public SubscriptionContentLambda(Function1 function1, MutableState mutableState, MutableState mutableState2, SubscriptionsResponse subscriptionsResponse, MutableFloatState mutableFloatState, MutableState mutableState3) {
        kind = 0;
        $callback = function1;
        $subject = subscriptionsResponse;
        $toggleState = mutableState;
        $holder = mutableState2;
        $argument = mutableFloatState;
        $target = mutableState3;
    }

    /**
     * Kind 1 constructor: here the repository goes to $target and the string to $argument, so the
     * same field names mean different things in each branch.
     */
    public SubscriptionContentLambda(DealItem dealItem, SubscriptionState subscriptionState, MutableState mutableState, RequestState requestState, DealRepository dealRepository, String str) {
        kind = 1;
        $callback = dealItem;
        $subject = subscriptionState;
        $toggleState = mutableState;
        $holder = requestState;
        $target = dealRepository;
        $argument = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer may skip, no input
                // changed and the group is skipped; for example 2 skips, while 0 or 3 runs the
                // body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The trace start here and the end call after the buttons are guarded by the
                    // same check, so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-877052654, intValue, -1, "com.example.app.features.profile.domain.subscription.SubscriptionScreen.<anonymous>.<anonymous> (SubscriptionScreen.kt:233)");
                    }
                    float f = SubscriptionConstants.sheetHeight;
                    composer.startReplaceGroup(371798920);
                    // Only a new callback or a new response instance rebuilds the Yes action; the
                    // four captured states are reused from the first build.
                    boolean z = composer.changed((Function1) $callback) | composer.changedInstance((SubscriptionsResponse) $subject);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty marks a slot being filled for the first time in this composition.
                    if (z || rememberedValue == Composer.Companion.getEmpty()) {
                        MutableFloatState durationState = (MutableFloatState) $argument;
                        MutableState dialogState = (MutableState) $target;
                        Function1 function1 = (Function1) $callback;
                        MutableState toggleState = $toggleState;
                        MutableState selections = (MutableState) $holder;
                        SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) $subject;
                        // The SubscriptionsResponse in fourth position selects
                        // ToggleSelectionAction's kind 1 constructor, whose invoke clears the
                        // toggle, sets every selection to 0, sends the recomputed response to the
                        // callback and sets the $target state false.
                        rememberedValue = new ToggleSelectionAction(function1, toggleState, selections, subscriptionsResponse, durationState, dialogState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    // The group is closed before the button is composed, so the remembered action
                    // sits in its own group.
                    composer.endReplaceGroup();
                    BorderButtonKt.BorderButton("Yes, I want to Unsubscribe", f, true, 0.0f, 0.0f, 0L, 0L, false, function0, composer, 438, 248);
                    composer.startReplaceGroup(371813318);
                    Object rememberedValue2 = composer.rememberedValue();
                    // The No action depends only on the $target state, so it is built once and
                    // kept for the life of the slot.
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        MutableState dialogState = (MutableState) $target;
                        rememberedValue2 = new StateSetter(dialogState, 18);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    BorderButtonKt.BorderButton("No, I don't want to Unsubscribe", f, true, 0.0f, 0.0f, 0L, 0L, false, function02, composer, 100663734, 248);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping jumps past the whole group and leaves what was composed before in
                    // place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-288183339, intValue, -1, "com.example.app.android.routes.BuySuccessRoute.<anonymous>.<anonymous> (BuySuccessRoute.kt:106)");
                    }
                    DealItem dealItem = (DealItem) $callback;
                    // A null deal item gives a null quantity rather than a default number.
                    // The number passed on is the deal's segment, which the success screen uses as its
                    // category.
                    Integer quantity = dealItem != null ? Integer.valueOf(dealItem.getSegmentId()) : null;
                    boolean active = ((SubscriptionState) $subject).hasPositiveCount();
                    MutableState toggleState = $toggleState;
                    // Reading the toggle state's value during composition subscribes this body to
                    // it, so a change of the flag recomposes the screen.
                    boolean booleanValue = (Boolean) toggleState.getValue();
                    composer.startReplaceGroup(-1463305588);
                    DealRepository dealRepository = (DealRepository) $target;
                    boolean changedInstance = composer.changedInstance(dealRepository);
                    String argument = (String) $argument;
                    // The enable action is rebuilt when the repository instance or the string
                    // changes; the toggle state itself is not compared.
                    boolean z = changedInstance | composer.changed(argument);
                    Object rememberedValue = composer.rememberedValue();
                    if (z || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new EnableFlagAction(toggleState, dealRepository, argument, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    BuySuccessScreenKt.BuySuccessScreen(quantity, active, (RequestState) $holder, booleanValue, function0, composer, 512, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
