/*
 * Replays SliderNavDots.render with a stored page count and current page, so Compose can restart
 * those dots with a new Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleMessageThunk implements Function2 {
    public final int pageCount;
    public final int currentPage;
    public final int changed;

    /**
     * Both are ints in the same order that render takes them, so swapping them would still
     * compile.
     */
    public TitleMessageThunk(int pageCount, int currentPage, int changed) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SliderNavDots.render(this.pageCount, this.currentPage, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
