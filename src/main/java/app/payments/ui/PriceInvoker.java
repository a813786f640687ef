/*
 * Restart callback that repeats one PriceGroupWithPromo call with its captured title, click
 * handler, RequestState, min, max, value and discount info. The runtime's int argument is only
 * checked with getClass(), which throws on null and on a non-Integer.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import payments.model.DiscountConversionResult;
import state.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceInvoker implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final RequestState model;
    public final double min;
    public final double max;
    public final double value;
    public final DiscountConversionResult info;
    /**
     * Flags of the original call, reused only after invoke sets bit 0.
     */
    public final int changedBits;

    public PriceInvoker(String title, Function0 onClick, RequestState model, double min, double max, double value, DiscountConversionResult info, int changedBits) {
        this.title = title;
        this.onClick = onClick;
        this.model = model;
        this.min = min;
        this.max = max;
        this.value = value;
        this.info = info;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Bit 0 is set so the repeated call does not skip. updateChangedFlags then rewrites the
        // flags for reuse.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        double value = this.value;
        DiscountConversionResult info = this.info;
        PriceGroupWithPromoKt.PriceGroupWithPromo(title, onClick, model, min, max, value, info, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
