/*
 * Replays ClickableInputFieldKt.inputField with a stored text, size, colour scheme, enabled flag
 * and click callback, so Compose can restart that field with a new Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedThunk implements Function2 {
    public final String text;
    public final float width;
    public final float height;
    public final ColorScheme colorScheme;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The only mask held; inputField is called with no defaults mask, so every parameter is stored
     * and passed.
     */
    public final int changed;

    public ThemedThunk(String text, float width, float height, ColorScheme colorScheme, boolean enabled, Function0 onClick, int changed) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is set in the captured mask before updateChangedFlags; the incoming second
        // argument is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        ClickableInputFieldKt.inputField(this.text, this.width, this.height, this.colorScheme, enabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
