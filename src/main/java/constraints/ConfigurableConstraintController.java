/*
 * Decides, for one kind of WorkManager constraint fixed at construction, which work specs it
 * applies to and whether a tracker's latest state blocks them. ConstraintController calls matches
 * to build its list of tracked ids and isConstrained to turn each tracker value into met or not
 * met. Types 2 and 3 read a NetworkState, and every other type reads a Boolean and is constrained
 * when it is false. The tracker passed in must deliver the value type the chosen type casts to, or
 * isConstrained throws ClassCastException.
 */
package constraints;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * One class serves five behaviours, chosen by constraintType. Types 0 to 3 each have their own
 * match rule, and every other value uses requiresStorageNotLow.
 */
public final class ConfigurableConstraintController extends ConstraintController {
    public final int constraintType;

    public ConfigurableConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.constraintType = type;
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        int type = this.constraintType;
        boolean constrained = false;
        // constrained starts false, so type 3 returns false unless its check sets it; result
        // starts true, so type 2 returns true unless its check clears it.
        if (type != 0) {
            boolean result = true;
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        NetworkState networkState = (NetworkState) state;
                        // Type 3 is constrained unless connected and not metered.
                        if (!networkState.isConnected() || networkState.isMetered()) {
                            constrained = true;
                        }
                        return constrained;
                    }
                    // Reached for any type other than 0 to 3, where a false Boolean state means
                    // constrained.
                    return !((Boolean) state).booleanValue();
                }
                // Type 2 is constrained unless connected and validated.
                NetworkState networkState = (NetworkState) state;
                if (networkState.isConnected() && networkState.isValidated()) {
                    result = false;
                }
                return result;
            }
            return !((Boolean) state).booleanValue();
        }
        return !((Boolean) state).booleanValue();
    }

    @Override // constraints.ConstraintController
    public final boolean matches(WorkSpec spec) {
        int type = this.constraintType;
        if (type != 0) {
            if (type != 1) {
                // CONNECTED is fetched before the type checks but is used only by type 2.
                NetworkType connected = NetworkType.CONNECTED;
                if (type != 2) {
                    if (type != 3) {
                        // Every type outside 0 to 3 matches specs that require storage not low,
                        // matching the Boolean state its isConstrained expects.
                        return spec.constraints.requiresStorageNotLow();
                    }
                    NetworkType networkType = spec.constraints.getRequiredNetworkType();
                    NetworkType unmetered = NetworkType.UNMETERED;
                    // UNMETERED always matches; TEMPORARILY_UNMETERED matches only on API 30 and
                    // above, so on API 29 a spec requiring it returns false.
                    if (networkType == unmetered || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)) {
                        return true;
                    }
                    return false;
                }
                return spec.constraints.getRequiredNetworkType() == connected;
            }
            // Type 1 matches specs that require battery not low, and type 0 below matches those
            // that require charging.
            return spec.constraints.requiresBatteryNotLow();
        }
        return spec.constraints.requiresCharging();
    }
}
