/*
 * Stores the arguments of one of two composables and replays the call when the Compose runtime
 * invokes it with a Composer; each constructor fixes kind, which picks the target in invoke.
 */
package app.homepage;

import app.dealdetail.ui.DealTimerKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes either the section footer (kind 0) or the deal timer (kind 1).
public final class ComposableCallLambda implements Function2 {

    public final int kind;

    public final Object argument;

    public final int value;

    public final int changed;

    /**
     * Sets kind 0, so invoke later casts argument back to String for the footer.
     */
    public ComposableCallLambda(String text, int value, int changed) {
        this.kind = 0;
        this.argument = text;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second parameter must be a non-null Integer; its value is read and ignored, and a
        // null or other type throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Setting bit 0 before updateChangedFlags turns a stored changed of 4 into 5 for
                // the call.
                int footerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GeneralSectionFooterKt.GeneralSectionFooter((String) this.argument, this.value, composer, footerFlags);
                return Unit.INSTANCE;
            default:
                int timerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DealTimerKt.DealTimer(this.value, (Function0) this.argument, composer, timerFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposableCallLambda(int value, int changed, Function0 function0) {
        this.kind = 1;
        this.value = value;
        this.argument = function0;
        this.changed = changed;
    }
}
