/*
 * Restart callback that calls IconStar again with the captured titleRes, iconRes and onClick and
 * the Composer passed to invoke.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int titleRes;
    public final int iconRes;
    public final Function1 onClick;
    public final int changedFlags;

    public DelegatingComposable(int titleRes, int iconRes, Function1 onClick, int changedFlags) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        IconStarKt.IconStar(this.titleRes, this.iconRes, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
