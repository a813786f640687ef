/*
 * Handles work that must not run while roaming: matches selects specs whose required network type
 * is NOT_ROAMING, and isConstrained blocks them unless the network is connected and not roaming.
 */
package constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        NetworkState networkState = (NetworkState) state;
        // Examples: connected and roaming gives true (blocked); connected and not roaming gives
        // false; any disconnected state gives true.
        return !networkState.isConnected() || !networkState.isNotRoaming();
    }

    @Override // constraints.ConstraintController
    public final boolean matches(WorkSpec spec) {
        return spec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
    }
}
