package constraints;

import android.os.Build;

import b1.q_2;

import i1.d_2;

import k1.h_2;

/**
 * One class serves five behaviours, chosen by constraintType. Types 0 to 3 each have their own
 * match rule, and every other value uses spec.j.e.
 */
public final class ConfigurableConstraintController extends ConstraintController {
    public final int constraintType;

    public ConfigurableConstraintController(d_2 tracker, int type) {
        super(tracker);
        this.constraintType = type;
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        // Type 0, type 1 and any type other than 2 or 3 expect a Boolean state. They are
        // constrained when that state is false.
        int type = this.constraintType;
        boolean constrained = false;
        if (type != 0) {
            boolean result = true;
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        g1.a_2 networkState = (g1.a_2) state;
                        // Type 3 is constrained unless a is true and c is false.
                        if (!networkState.a || networkState.c) {
                            constrained = true;
                        }
                        return constrained;
                    }
                    return !((Boolean) state).booleanValue();
                }
                // Type 2 is constrained unless both a and b are true.
                g1.a_2 networkState = (g1.a_2) state;
                if (networkState.a && networkState.b) {
                    result = false;
                }
                return result;
            }
            return !((Boolean) state).booleanValue();
        }
        return !((Boolean) state).booleanValue();
    }

    @Override // constraints.ConstraintController
    public final boolean matches(h_2 spec) {
        int type = this.constraintType;
        if (type != 0) {
            if (type != 1) {
                q_2 connected = q_2.CONNECTED;
                if (type != 2) {
                    if (type != 3) {
                        return spec.j.e;
                    }
                    q_2 networkType = spec.j.a;
                    q_2 unmetered = q_2.UNMETERED;
                    // TEMPORARILY_UNMETERED counts only from API level 30. Below that level it
                    // never matches.
                    if (networkType == unmetered || (Build.VERSION.SDK_INT >= 30 && networkType == q_2.TEMPORARILY_UNMETERED)) {
                        return true;
                    }
                    return false;
                }
                return spec.j.a == connected;
            }
            return spec.j.d;
        }
        return spec.j.b;
    }
}
