/*
 * Replays a BorderButtonKt.BorderButton call with the eleven arguments captured at construction,
 * so Compose can re-run that button with a new Composer on restart; it reads nothing but its own
 * fields and the given Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardThunk implements Function2 {
    public final String text;
    public final float fontSize;
    public final boolean bold;
    public final float height;
    public final float borderWidth;
    /**
     * Colours are held as raw long values and passed on as they are, so no conversion happens
     * here.
     */
    public final long borderColor;
    public final long textColor;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public CardThunk(String text, float fontSize, boolean bold, float height, float borderWidth, long borderColor, long textColor, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.fontSize = fontSize;
        this.bold = bold;
        this.height = height;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is forced on in the captured change mask before updateChangedFlags, so the mask
        // passed to BorderButton is never zero; the Function2's own second argument is not
        // consulted.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BorderButtonKt.BorderButton(this.text, this.fontSize, this.bold, this.height, this.borderWidth, this.borderColor, this.textColor, this.enabled, this.onClick, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
