/*
 * Restart callback that repeats one ExpiryDatePager call with the arguments captured at
 * construction. The Compose runtime calls invoke with a Composer and an int. The int is only
 * checked to be an Integer. The stored changedBits, with bit 0 set, become the flags for the
 * repeated call.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int kind;
    public final int index;
    public final int total;
    public final Function0 onFirst;
    public final Function2 content;
    public final Function0 onSecond;
    public final boolean enabled;
    /**
     * Changed flags of the original call. They are reused only after invoke sets bit 0 and runs
     * them through updateChangedFlags.
     */
    public final int changedBits;

    public ActionInvoker(int index, int total, Function0 onFirst, Function2 content, Function0 onSecond, boolean enabled, int changedBits, int kind) {
        this.kind = kind;
        this.index = index;
        this.total = total;
        this.onFirst = onFirst;
        this.content = content;
        this.onSecond = onSecond;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Setting bit 0 forces the repeated ExpiryDatePager call to run its body instead of
        // skipping. updateChangedFlags then rewrites the per-parameter bits before they are passed
        // on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        Function0 onSecond = this.onSecond;
        boolean enabled = this.enabled;
        ExpiryDatePagerKt.ExpiryDatePager(index, total, onFirst, content, onSecond, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
