/*
 * Click action that sets a boolean toggle and rewrites a map of selection flags, then reports a
 * recomputed SubscriptionsResponse through onSubscriptionChange. The two constructors take the
 * same types, with one MutableState and the response swapped in position, and that position sets
 * kind; the roles of secondaryState and tertiaryState swap with it. Kind 0 turns the toggle on and
 * marks every entry 1, unless the toggle is already on. Kind 1 turns it off, marks every entry 0
 * and then sets tertiaryState false.
 */
package subscription.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import subscriptions.model.SubscriptionsResponse;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleSelectionAction implements Function0 {
    public final int kind;
    public final Function1 onSubscriptionChange;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final SubscriptionsResponse subscription;
    public final MutableFloatState durationState;
    public final MutableState tertiaryState;

    /**
     * Kind 1 constructor, chosen when the response is the fourth argument: secondaryState is the
     * selection map and tertiaryState a flag that is set false at the end.
     */
    public ToggleSelectionAction(Function1 onSubscriptionChange, MutableState primaryState, MutableState secondaryState, SubscriptionsResponse subscription, MutableFloatState durationState, MutableState tertiaryState) {
        kind = 1;
        this.onSubscriptionChange = onSubscriptionChange;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.subscription = subscription;
        this.durationState = durationState;
        this.tertiaryState = tertiaryState;
    }

    /**
     * Kind 0 constructor, chosen when a state is the fourth argument: tertiaryState is the
     * selection map and secondaryState a flag.
     */
    public ToggleSelectionAction(Function1 onSubscriptionChange, MutableState primaryState, MutableState secondaryState, MutableState tertiaryState, SubscriptionsResponse subscription, MutableFloatState durationState) {
        kind = 0;
        this.onSubscriptionChange = onSubscriptionChange;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.subscription = subscription;
        this.durationState = durationState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState primaryState = this.primaryState;
                // If the toggle is already on, only secondaryState is set true; the selections are
                // left alone and no update is reported.
                if ((Boolean) primaryState.getValue()) {
                    this.secondaryState.setValue(Boolean.TRUE);
                } else {
                    primaryState.setValue(Boolean.TRUE);
                    // Mark every selection entry as chosen
                    MutableState selections = this.tertiaryState;
                    Map value = (Map) selections.getValue();
                    // A new LinkedHashMap sized by mapCapacity keeps the keys in their old order;
                    // for example {3 to 0, 7 to 1} becomes {3 to 1, 7 to 1}, and an empty map
                    // stays empty but is still reported.
                    Map map = new LinkedHashMap<>(MapsKt.mapCapacity(value.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                        map.put(entry.getKey(), 1);
                    }
                    selections.setValue(map);
                    // The new map is stored before applyBreakDuration, which receives the
                    // selections state rather than the map.
                    SubscriptionsResponse updated = SubscriptionScreenKt.applyBreakDuration(subscription, durationState, selections);
                    this.onSubscriptionChange.invoke(updated);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.primaryState.setValue(Boolean.FALSE);
                // Clear every selection entry
                MutableState selections = this.secondaryState;
                Map value = (Map) selections.getValue();
                // Same rebuild with every value 0, so {3 to 0, 7 to 1} becomes {3 to 0, 7 to 0}.
                Map map = new LinkedHashMap<>(MapsKt.mapCapacity(value.size()));
                for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                    map.put(entry.getKey(), 0);
                }
                selections.setValue(map);
                SubscriptionsResponse updated = SubscriptionScreenKt.applyBreakDuration(subscription, durationState, selections);
                this.onSubscriptionChange.invoke(updated);
                // tertiaryState is set false only after the callback has run.
                this.tertiaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
