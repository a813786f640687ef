/*
 * Captures a LoaderScreenKt.LoaderScreen call, meaning a request state, an enabled flag, an action
 * callback and a content lambda, so Compose can replay it with a new Composer. invoke switches on
 * variant, yet case 0 and the default run the identical call, so every variant value renders the
 * same.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import state.RequestState;

public final class StateThunk implements Function2 {
    /**
     * The last constructor argument, though declared first; read only by the switch in invoke.
     */
    public final int variant;
    public final RequestState requestState;
    public final boolean enabled;
    public final Function0 onAction;
    /**
     * Always holds a ComposableLambda, since the constructor accepts only that type, so the casts
     * in invoke cannot fail.
     */
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public StateThunk(RequestState requestState, boolean enabled, Function0 onAction, ComposableLambda content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.requestState = requestState;
        this.enabled = enabled;
        this.onAction = onAction;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Bit 0 is set in the captured mask before updateChangedFlags; the Function2's
                // second argument is not read.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                ComposableLambda content = (ComposableLambda) this.content;
                LoaderScreenKt.LoaderScreen(this.requestState, this.enabled, this.onAction, (Function2) content, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                ComposableLambda content = (ComposableLambda) this.content;
                LoaderScreenKt.LoaderScreen(this.requestState, this.enabled, this.onAction, (Function2) content, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
