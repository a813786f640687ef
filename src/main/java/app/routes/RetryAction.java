package app.routes;

import app.nav.RouteNavigator;
import app.payments.CheckoutViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both modes run the same steps: reset runs before popBackStack. The mode only tells the call sites
 * apart.
 */
public final class RetryAction implements Function0 {

    public final int mode;

    public final CheckoutViewModel controller;

    public final RouteNavigator router;

    public RetryAction(CheckoutViewModel controller, RouteNavigator router, int i) {
        this.mode = i;
        this.controller = controller;
        this.router = router;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.controller.reset();
                this.router.popBackStack();
                return Unit.INSTANCE;
            default:
                this.controller.reset();
                this.router.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
