/*
 * Restart callback that stores the full argument list of one DropdownFormButton call and repeats
 * it when Compose recomposes the scope. invoke reads only the Composer from its arguments; the int
 * is unboxed and discarded.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledComposable implements Function2 {
    public final String text;
    public final String subtitle;
    public final float weight;
    public final long seed;
    public final boolean enabled;
    public final String label;
    public final int count;
    public final Function0 onClick;
    public final float scale;
    /**
     * Changed flags of the original call. invoke sets bit 0 and runs the result through
     * updateChangedFlags before reuse.
     */
    public final int changedBits;
    /**
     * Handed to DropdownFormButton unchanged as its final argument, after the composer and the
     * recomputed flags.
     */
    public final int extraFlags;

    public LabelledComposable(String text, String subtitle, float weight, long seed, boolean enabled, String label, int count, Function0 onClick, float scale, int changedBits, int extraFlags) {
        this.text = text;
        this.subtitle = subtitle;
        this.weight = weight;
        this.seed = seed;
        this.enabled = enabled;
        this.label = label;
        this.count = count;
        this.onClick = onClick;
        this.scale = scale;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Setting bit 0 forces the repeated DropdownFormButton call to run rather than skip as
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        DropdownFormButtonKt.DropdownFormButton(this.text, this.subtitle, this.weight, this.seed, this.enabled, this.label, this.count, this.onClick, this.scale, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
