/*
 * Restart callback that repeats PriceGroupWithoutPromo with a stored click handler and three
 * double values whenever Compose recomposes the owning scope.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpacingInvoker implements Function2 {
    public final Function0 onClick;
    public final double width;
    public final double height;
    public final double padding;
    public final int changedBits;

    public SpacingInvoker(Function0 onClick, double width, double height, double padding, int changedBits) {
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 forces the repeated call to run, and the flags then pass through
        // updateChangedFlags. The runtime's int argument is only unboxed, so a null throws.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        PriceGroupWithoutPromoKt.PriceGroupWithoutPromo(onClick, width, height, padding, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
