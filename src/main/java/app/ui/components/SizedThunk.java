/*
 * Replays DividerWithTextKt.dividerLine with a stored thickness, padding and colour, so Compose
 * can restart that line with a new Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedThunk implements Function2 {
    public final float thickness;
    public final float padding;
    public final long color;
    public final int changed;

    public SizedThunk(float thickness, float padding, long color, int changed) {
        this.thickness = thickness;
        this.padding = padding;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // No defaults mask exists here; only the change mask, with bit 0 set, is passed on after
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DividerWithTextKt.dividerLine(this.thickness, this.padding, this.color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
