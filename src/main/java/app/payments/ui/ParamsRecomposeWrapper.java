/*
 * Captures the arguments of one WebPaymentScreen call and replays that call on the composer given
 * to invoke, passing state, amount, content and onAction through unchanged.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.PaymentsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsRecomposeWrapper implements Function2 {

    public final /* synthetic */ PaymentsState state;

    public final /* synthetic */ Function2 content;

    public final /* synthetic */ Function0 onAction;

    public final /* synthetic */ int changedFlags;

    public final /* synthetic */ double amount;

    public ParamsRecomposeWrapper(PaymentsState state, double amount, Function2 content, Function0 onAction, int changedFlags) {
        this.state = state;
        this.amount = amount;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        // The stored flags get their low bit set before updateChangedFlags. The second invoke
        // argument is never read, so any value, including null, is accepted.
        int i$dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 function2 = this.content;
        Function0 function0 = this.onAction;
        WebPaymentScreenKt.WebPaymentScreen(this.state, this.amount, function2, function0, $composer, i$dirty);
        return Unit.INSTANCE;
    }
}
