package constraints;

import b1.p_2;

import java.util.ArrayList;

import k1.h_2;

/**
 * Keeps the ids of the work specs that match this constraint and reports them to a listener
 * whenever the tracked state is evaluated.
 */
public abstract class ConstraintController {

    public final i1.d_2 tracker;
    public final ArrayList matchingIds = new ArrayList();
    public ConstraintListener listener;
    public Object state;

    public ConstraintController(i1.d_2 tracker) {
        this.tracker = tracker;
    }

    public abstract boolean isConstrained(Object state);

    public abstract boolean matches(h_2 workSpec);

    /**
     * Rebuilds matchingIds from scratch each time. With no matches, the controller goes to
     * tracker.b. Otherwise it is added to tracker.d under the lock of tracker.c.
     */
    public final void updateTrackedWorkSpecs(Iterable workSpecs) {
        this.matchingIds.clear();
        for (h_2 workSpec : (Iterable<h_2>) workSpecs) {
            if (matches(workSpec)) {
                this.matchingIds.add(workSpec.a);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.b(this);
        } else {
            i1.d_2 constraintTracker = this.tracker;
            synchronized (constraintTracker.c) {
                // add returns false when the controller is already present, so the state copy and
                // the notify below happen only on first registration.
                if (constraintTracker.d.add(this)) {
                    // First listener: read the initial state and start tracking.
                    if (constraintTracker.d.size() == 1) {
                        constraintTracker.e = constraintTracker.a();
                        p_2.d().b(i1.d_2.f, String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.e));
                        constraintTracker.d();
                    }
                    this.state = constraintTracker.e;
                    notifyCallback(this.listener, this.state);
                }
            }
        }
        // Runs on every update. notifyCallback returns early when matchingIds is empty or there is
        // no listener.
        notifyCallback(this.listener, this.state);
    }

    /**
     * The listener must be a g1.c_2, or the cast throws. A null state is treated like a
     * constrained one, and all matching ids go to callback.b. Otherwise only ids for which
     * workTracker.a is true go to callback.f, and that list may be empty.
     */
    public final void notifyCallback(ConstraintListener listener, Object state) {
        if (this.matchingIds.isEmpty() || listener == null) {
            return;
        }
        if (state == null || isConstrained(state)) {
            ArrayList ids = this.matchingIds;
            g1.c_2 workTracker = (g1.c_2) listener;
            synchronized (workTracker.c) {
                g1.b_2 callback = workTracker.a;
                if (callback != null) {
                    callback.b(ids);
                }
            }
            return;
        }
        ArrayList ids = this.matchingIds;
        g1.c_2 workTracker = (g1.c_2) listener;
        synchronized (workTracker.c) {
            ArrayList metIds = new ArrayList();
            for (String id : (ArrayList<String>) ids) {
                if (workTracker.a(id)) {
                    p_2.d().b(g1.c_2.d, "Constraints met for " + id);
                    metIds.add(id);
                }
            }
            g1.b_2 callback = workTracker.a;
            if (callback != null) {
                callback.f(metIds);
            }
        }
    }
}
