package constraints;

import b1.p_2;
import b1.q_2;

import k1.h_2;

public final class NetworkMeteredController extends ConstraintController {
    static {
        p_2.h("NetworkMeteredCtrlr");
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        g1.a_2 networkState = (g1.a_2) state;
        return !networkState.a || !networkState.c;
    }

    @Override // constraints.ConstraintController
    public final boolean matches(h_2 spec) {
        return spec.j.a == q_2.METERED;
    }

    public NetworkMeteredController(i1.d_2 tracker) {
        super(tracker);
    }
}
