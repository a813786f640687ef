/*
 * Captures an ExpandableBoxKt.ExpandableBox call, meaning its modifier, title, corner radius,
 * expanded flag, change callback and content lambda, so Compose can replay it with a new Composer
 * on restart.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifiedThunk implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final float cornerRadius;
    /**
     * The expanded value as captured; a replay renders with this value, not with any later one
     * held elsewhere.
     */
    public final boolean expanded;
    public final Function1 onExpandedChange;
    /**
     * Filled only from the ComposableLambda constructor parameter, which is why the cast back in
     * invoke holds.
     */
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public ModifiedThunk(Modifier modifier, String title, float cornerRadius, boolean expanded, Function1 onExpandedChange, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.cornerRadius = cornerRadius;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The captured change mask with bit 0 set, normalised by updateChangedFlags; the second
        // argument of invoke is left aside.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaults = this.defaults;
        ComposableLambda content = (ComposableLambda) this.content;
        ExpandableBoxKt.ExpandableBox(this.modifier, this.title, this.cornerRadius, this.expanded, this.onExpandedChange, (Function2) content, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
