/*
 * Holds a mutable state and a variant number, and on each call writes a fixed boolean into that
 * state, then returns Unit so it can serve as a no-argument Kotlin callback such as a click or
 * dismiss handler. Many call sites share this one class and choose their behaviour by variant
 * instead of each having a class of its own.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import app.subscribe.SubscribeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sets the boolean state to the value chosen by the variant.
public final class BooleanStateThunk implements Function0 {
    /**
     * Selects the switch case in invoke; any value outside 0 to 11 falls to the default case,
     * which writes false.
     */
    public final int variant;
    /**
     * Typed raw, but every case writes a Boolean into it, so callers must pass a state that holds
     * booleans.
     */
    public final MutableState state;

    public BooleanStateThunk(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Variants 1, 2, 6, 7 and 9 write true; variants 0, 3, 4, 5, 8 and 11 write false; variant
        // 10 goes through setSubscribed with false. For example, variant 7 sets true, and variant
        // 12 sets false through the default case.
        switch (this.variant) {
            case 0: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 6: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 7: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 8: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 9: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 10: {
                // Unlike the other cases, this write is delegated instead of being done with
                // setValue here.
                SubscribeScreenKt.setSubscribed(this.state, false);
                return Unit.INSTANCE;
            }
            case 11: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
