package constraints;

import b1.p_2;
import b1.q_2;

import k1.h_2;

public final class NetworkNotRoamingController extends ConstraintController {
    static {
        p_2.h("NetworkNotRoamingCtrlr");
    }

    @Override // constraints.ConstraintController
    public final boolean isConstrained(Object state) {
        g1.a_2 networkState = (g1.a_2) state;
        return !networkState.a || !networkState.d;
    }

    @Override // constraints.ConstraintController
    public final boolean matches(h_2 spec) {
        return spec.j.a == q_2.NOT_ROAMING;
    }

    public NetworkNotRoamingController(i1.d_2 tracker) {
        super(tracker);
    }
}
