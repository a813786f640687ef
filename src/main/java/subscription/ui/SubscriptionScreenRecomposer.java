/*
 * Replays SubscriptionScreen with a captured response and three callbacks. It is invoked with a
 * Composer and an Integer, and the Integer is read and discarded. The lowest bit of the saved
 * changed flags is set before updateChangedFlags, which forces the call to run rather than skip.
 */
package subscription.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import subscriptions.model.SubscriptionsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenRecomposer implements Function2 {
    public final int kind;
    public final SubscriptionsResponse $subscription;
    public final Function0 $onConfirm;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final int $$changed;

    /**
     * The changed flags come fifth and kind last; kind is stored, but 0 and every other value
     * reach a branch with the same SubscriptionScreen call.
     */
    public SubscriptionScreenRecomposer(SubscriptionsResponse subscriptionsResponse, Function0 function0, Function1 function1, Function1 function12, int i, int i2) {
        kind = i2;
        $subscription = subscriptionsResponse;
        $onConfirm = function0;
        $onDismiss = function1;
        $onSelect = function12;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscriptionScreenKt.SubscriptionScreen($subscription, $onConfirm, $onDismiss, $onSelect, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscriptionScreenKt.SubscriptionScreen($subscription, $onConfirm, $onDismiss, $onSelect, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
