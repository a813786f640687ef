/*
 * Replays DividerWithTextKt.dividerWithText with a label, line thickness, padding, colour, text
 * style and text padding, so Compose can re-run that divider with a new Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextThunk implements Function2 {
    public final String text;
    public final float thickness;
    public final float padding;
    public final long color;
    public final TextStyle textStyle;
    /**
     * Kept separate from padding, and both are floats, so the compiler would not catch the two
     * being swapped in the constructor or in the call.
     */
    public final float textPadding;
    public final int changed;
    public final int defaults;

    public StyledTextThunk(String text, float thickness, float padding, long color, TextStyle textStyle, float textPadding, int changed, int defaults) {
        this.text = text;
        this.thickness = thickness;
        this.padding = padding;
        this.color = color;
        this.textStyle = textStyle;
        this.textPadding = textPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The captured mask gets bit 0 set before updateChangedFlags; the defaults mask passes
        // straight through.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DividerWithTextKt.dividerWithText(this.text, this.thickness, this.padding, this.color, this.textStyle, this.textPadding, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
