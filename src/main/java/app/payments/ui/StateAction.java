package app.payments.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that marks a remembered flag as dismissed (sets it to true); ScreenActionLambda
 * kind 0 remembers it as the back button's action of the search list (kind 28 of the merged
 * lambdas, the only one built).
 */
public final class StateAction implements Function0 {
    public final MutableState dismissed;
    public final int kind;

    public StateAction(MutableState dismissed, int kind) {
        this.dismissed = dismissed;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.dismissed.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
