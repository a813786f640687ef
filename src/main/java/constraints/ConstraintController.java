package constraints;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

/**
 * Keeps the ids of the work specs that match this constraint and reports them to a listener
 * whenever the tracked state is evaluated.
 */
public abstract class ConstraintController implements ConstraintListener {

    public final ConstraintTracker tracker;
    public final ArrayList matchingIds = new ArrayList();
    public androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback listener;
    public Object state;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean isConstrained(Object state);

    public abstract boolean matches(WorkSpec workSpec);

    /**
     * Rebuilds matchingIds from scratch each time. With no matches, the controller is removed from
     * the tracker's listeners. Otherwise it is added to them.
     */
    public final void updateTrackedWorkSpecs(Iterable workSpecs) {
        this.matchingIds.clear();
        for (WorkSpec workSpec : (Iterable<WorkSpec>) workSpecs) {
            if (matches(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            // On first registration the tracker reads its initial state, starts tracking and calls
            // onConstraintChanged with its current state.
            this.tracker.addListener(this);
        }
        // Runs on every update. notifyCallback returns early when matchingIds is empty or there is
        // no listener.
        notifyCallback(this.listener, this.state);
    }

    @Override
    public final void onConstraintChanged(Object newValue) {
        this.state = newValue;
        notifyCallback(this.listener, newValue);
    }

    /**
     * A null state is treated like a constrained one, and all matching ids go to
     * onConstraintNotMet. Otherwise they go to onConstraintMet, which keeps only the ids whose
     * constraints are all met.
     */
    public final void notifyCallback(androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback listener, Object state) {
        if (this.matchingIds.isEmpty() || listener == null) {
            return;
        }
        if (state == null || isConstrained(state)) {
            listener.onConstraintNotMet(this.matchingIds);
            return;
        }
        listener.onConstraintMet(this.matchingIds);
    }
}
