/*
 * Back-navigation action: running it invokes the supplied callback when there is one and otherwise
 * pops the navigator's back stack.
 */
package app.deeplink;

import app.nav.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullSafeAction implements Function0 {

    public final int kind;
    public final Function0 action;
    public final RouteNavigator navigator;

    public NullSafeAction(Function0<Unit> function0, RouteNavigator routeNavigator, int i) {
        this.kind = i;
        this.action = function0;
        this.navigator = routeNavigator;
    }

    @Override
    public Object invoke() {
        // Both branches behave the same, so kind does not change the outcome. When action is null,
        // the navigator must be non-null, because popBackStack is called on it.
        switch (this.kind) {
            case 0:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                } else {
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                } else {
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;

        }
    }
}
