/*
 * Restart callback that holds the ten arguments of one NewPaymentForm.showNewPaymentForm call.
 * These include a PaymentCountry, a DealItem, three Function0 handlers and two Function1 handlers.
 * On recomposition it repeats the call with the Composer it is given.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.deal2.DealItem;
import staticpages.PaymentCountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleInvoker implements Function2 {
    public final boolean enabled;
    public final PaymentCountry model;
    public final Function1 onChange;
    public final String title;
    public final DealItem item;
    public final Function0 onA;
    public final Function0 onB;
    public final Function0 onC;
    public final Function1 onD;
    /**
     * Flags from the original call. invoke sets bit 0 and runs them through updateChangedFlags so
     * the repeated call runs instead of skipping.
     */
    public final int changedBits;

    public ToggleInvoker(boolean enabled, PaymentCountry model, Function1 onChange, String title, DealItem item, Function0 onA, Function0 onB, Function0 onC, Function1 onD, int changedBits) {
        this.enabled = enabled;
        this.model = model;
        this.onChange = onChange;
        this.title = title;
        this.item = item;
        this.onA = onA;
        this.onB = onB;
        this.onC = onC;
        this.onD = onD;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Only the Composer is used. The int is checked with getClass(), which throws on null or a
        // non-Integer.
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        Function0 onC = this.onC;
        Function1 onD = this.onD;
        NewPaymentForm.showNewPaymentForm(enabled, model, onChange, title, item, onA, onB, onC, onD, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
