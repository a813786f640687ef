/*
 * Zero-argument callback with three behaviours chosen by variant. Variants 0 and 1 run a Function0
 * only when the stored value is false; any other variant, which is the one the Function1
 * constructor picks, calls that Function1 with !value.
 */
package app.ui.components;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final Function action;
    public final boolean value;

    // Passes the negated value to the callback when invoked.
    public ToggleAction(Function1 action, boolean value) {
        this.variant = 2;
        this.action = action;
        this.value = value;
    }

    /**
     * Must be given variant 0 or 1, because any other value reaches the default branch, which
     * casts this Function0 to Function1.
     */
    public ToggleAction(boolean value, Function0 action, int variant) {
        this.variant = variant;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (!this.value) {
                    ((Function0) this.action).invoke();
                }
                return Unit.INSTANCE;

            case 1:
                if (!this.value) {
                    ((Function0) this.action).invoke();
                }
                return Unit.INSTANCE;

            default: {
                Boolean toggled = !this.value;
                ((Function1) this.action).invoke(toggled);
                return Unit.INSTANCE;
            }
        }
    }
}
