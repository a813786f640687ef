/*
 * Holds the arguments of one BuySuccessScreen call and replays that call on the composer given to
 * invoke.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import state.RequestState;

public final class SectionRecomposeWrapper implements Function2 {

    public final /* synthetic */ Integer badgeCount;

    public final /* synthetic */ boolean enabled;

    public final /* synthetic */ Function0 onDismiss;

    public final /* synthetic */ RequestState result;

    /**
     * Passed as BuySuccessScreen's last argument exactly as stored, without the low-bit adjustment
     * that changedFlags receives.
     */
    public final /* synthetic */ int defaultFlags;

    public final /* synthetic */ int changedFlags;

    public final /* synthetic */ boolean expanded;

    public SectionRecomposeWrapper(Integer badgeCount, boolean enabled, RequestState result, boolean expanded, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.badgeCount = badgeCount;
        this.enabled = enabled;
        this.result = result;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // The second argument is only unboxed on the line above, so a null throws
        // NullPointerException and any other value is ignored.
        BuySuccessScreenKt.BuySuccessScreen(this.badgeCount, this.enabled, this.result, this.expanded, this.onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
