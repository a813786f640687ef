/*
 * Restart callback that repeats LabeledPriceBlock with a stored amount, currency and two flags
 * when Compose recomposes its scope. invoke uses its int argument only for the unboxing check.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountInvoker implements Function2 {
    public final double amount;
    public final String currency;
    public final boolean flagA;
    public final boolean flagB;
    public final int changedBits;
    /**
     * Passed to LabeledPriceBlock as its last argument, after the composer and the recomputed
     * flags. Unlike changedBits, invoke does not alter it.
     */
    public final int extra;

    public AmountInvoker(double amount, String currency, boolean flagA, boolean flagB, int changedBits, int extra) {
        this.amount = amount;
        this.currency = currency;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedBits = changedBits;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        LabeledPriceBlockKt.LabeledPriceBlock(amount, currency, flagA, flagB, composer, updateChangedFlags, extra);
        return Unit.INSTANCE;
    }
}
