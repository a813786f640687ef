/*
 * Handles work that needs a metered network: matches selects specs whose required network type is
 * METERED, and isConstrained holds them back unless the network is both connected and metered.
 */
package constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        NetworkState networkState = (NetworkState) state;
        // Examples: a disconnected network gives true whether or not it is metered; a connected
        // unmetered network also gives true, so such work waits.
        return !networkState.isConnected() || !networkState.isMetered();
    }

    @Override // constraints.ConstraintController
    public final boolean matches(WorkSpec spec) {
        return spec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
    }
}
