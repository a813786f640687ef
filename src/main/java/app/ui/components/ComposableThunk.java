/*
 * Stores the arguments of a DialogComposables.showDialog call, including a composable content
 * lambda, so the dialog can be composed again with a new Composer. invoke switches on variant, but
 * variant 0 and the default branch make the identical call, so every variant value behaves the
 * same.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the dialog composable with the captured arguments.
public final class ComposableThunk implements Function2 {
    /**
     * Read only by the switch in invoke; it is the last constructor argument, after the two masks.
     */
    public final int variant;
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final MessageType messageType;
    public final Painter icon;
    public final Function0 onClick;
    /**
     * Declared as Function2 but filled only from a ComposableLambda parameter, so the casts in
     * invoke succeed for every instance built by this constructor.
     */
    public final Function2 content;
    public final int changed;
    public final int defaults;

    /**
     * Argument order differs from field order: variant comes last here, while its field is
     * declared first.
     */
    public ComposableThunk(String text, boolean firstFlag, boolean secondFlag, boolean thirdFlag, MessageType messageType, Painter icon, Function0 onClick, ComposableLambda content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.messageType = messageType;
        this.icon = icon;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // As in the other branch, bit 0 is set in the captured mask before
                // updateChangedFlags, and the Function2's second argument is not used.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                ComposableLambda content = (ComposableLambda) this.content;
                DialogComposables.showDialog(this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.messageType, this.icon, this.onClick, (Function2) content, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                ComposableLambda content = (ComposableLambda) this.content;
                DialogComposables.showDialog(this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.messageType, this.icon, this.onClick, (Function2) content, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
