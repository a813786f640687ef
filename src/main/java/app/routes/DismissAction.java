/*
 * Closes a shown element and then navigates, with the path chosen by kind. The visible state is
 * set to false first on every path, so the element is hidden whichever navigation follows.
 */
package app.routes;

import androidx.compose.runtime.MutableState;

import app.nav.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int kind;
    public final RouteNavigator viewModel;
    public final MutableState visible;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 do the same thing and pop the back stack; every other value, such as 2 or
        // -1, goes to the screen named "home".
        switch (this.kind) {
            case 0:
                this.visible.setValue(false);
                this.viewModel.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.visible.setValue(false);
                this.viewModel.popBackStack();
                return Unit.INSTANCE;
            default:
                this.visible.setValue(false);
                this.viewModel.onScreenChange("home");
                return Unit.INSTANCE;
        }
    }

    public DismissAction(RouteNavigator routeNavigator, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = routeNavigator;
        this.visible = mutableState;
    }
}
