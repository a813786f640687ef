/*
 * Restart callback for AppActionBar. When invoked with a composer, it calls AppActionBar again
 * with the onBack, title, two colour values, flag and actions it captured, so the bar can
 * recompose by itself.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BarLambda implements Function2 {

    public final Function0 onBack;
    public final String title;
    public final long containerColor;
    public final long contentColor;
    public final boolean flag;
    public final Function2 actions;
    public final int changed;
    public final int defaults;

    public BarLambda(Function0<Unit> function0, String str, long j, long j2, boolean z, Function2<? super Composer, ? super Integer, Unit> function2, int i, int i2) {
        this.onBack = function0;
        this.title = str;
        this.containerColor = j;
        this.contentColor = j2;
        this.flag = z;
        this.actions = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Function0 function0 = this.onBack;
        final String str = this.title;
        final long j = this.containerColor;
        final long j2 = this.contentColor;
        final boolean z = this.flag;
        final Function2 function2 = this.actions;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs in the lowest bit before updateChangedFlags, so the re-run is treated as forced
        // rather than repeating the earlier skip decision. The defaults mask is forwarded
        // unchanged, so the same parameters stay defaulted, and the caller's integer is read but
        // not used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        AppActionBarKt.AppActionBar(function0, str, j, j2, z, function2, composer, flags, i);
        return Unit.INSTANCE;
    }
}
