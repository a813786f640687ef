/*
 * Captures the arguments of a SubmitButton.render call so the same call can be replayed with a
 * fresh Composer when Compose restarts that composable; invoke forwards every field in declared
 * order and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonThunk implements Function2 {
    public final String text;
    public final float width;
    public final float height;
    public final float fontSize;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onClick;
    public final int changed;
    /**
     * Defaults mask, forwarded unchanged to the callee.
     */
    public final int defaults;

    public ButtonThunk(String text, float width, float height, float fontSize, boolean enabled, boolean loading, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.fontSize = fontSize;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags come from the captured mask, not from the second argument; OR-ing in bit 0
        // makes the value nonzero before updateChangedFlags adjusts it for the restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SubmitButton.render(this.text, this.width, this.height, this.fontSize, this.enabled, this.loading, this.onClick, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
