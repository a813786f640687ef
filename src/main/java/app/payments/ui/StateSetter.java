/*
 * Zero-argument callback that writes to one MutableState, with kind selecting the write. Kinds 0,
 * 7, 8, 9, 14, 20 and 23 store true. Kinds 11, 12, 21, 24, 28 and any value outside 0 to 28 invert
 * the current Boolean. Kind 19 stores an empty string, kind 3 calls BuyScreenKt.setBooleanState
 * with false, and every other kind from 0 to 28 stores false.
 */
package app.payments.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final int kind;
    /**
     * Most kinds write a Boolean here, but kind 19 writes a String. The caller must match kind to
     * the state's value type.
     */
    public final MutableState state;

    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Unlike the other branches, this one goes through BuyScreenKt.setBooleanState
                // instead of calling setValue directly.
                BuyScreenKt.setBooleanState(state, false);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Casts the current value to Boolean and negates it, so true becomes false and
                // false becomes true. A null value throws NullPointerException and a non-Boolean
                // throws ClassCastException.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 12:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                // Stores an empty string, not a Boolean. A toggle kind used later on this same
                // state would then fail its cast.
                state.setValue("");
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            // Reached by kind 29 and above and by negative kinds. It toggles the same way as kinds
            // 11, 12, 21, 24 and 28.
            default:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
        }
    }
}
