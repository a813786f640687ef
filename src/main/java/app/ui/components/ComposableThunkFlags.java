/*
 * Replays a RadioButtonKt.RadioButton call with its stored selected and enabled flags, so Compose
 * can re-run that radio button with a new Composer on restart.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableThunkFlags implements Function2 {
    public final boolean selected;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The masks come first in this parameter list, unlike the field order and the order used in
     * the call; callers must pass them positionally in this order.
     */
    public ComposableThunkFlags(int changed, int defaults, boolean selected, boolean enabled) {
        this.selected = selected;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RadioButtonKt.RadioButton(this.selected, this.enabled, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
