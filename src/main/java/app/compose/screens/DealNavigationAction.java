/*
 * No-argument callback that either reports segmentId or opens its deal list, depending on kind.
 * Kinds 0 and 1 behave the same: they pass segmentId, boxed, to target used as a Function1. Every
 * other kind uses target as a RouteNavigator.
 */
package app.compose.screens;

import app.nav.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DealNavigationAction implements Function0<Unit> {
    public final int kind;
    public final Object target;
    public final int segmentId;

    public DealNavigationAction(Object target, int segmentId, int kind) {
        this.kind = kind;
        this.target = target;
        this.segmentId = segmentId;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                Integer value = Integer.valueOf(segmentId);
                ((Function1) target).invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer value = Integer.valueOf(segmentId);
                ((Function1) target).invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                // Fills the route template with segmentId and a category of 0, so segmentId 7
                // gives "deal_list/7/0".
                String route = "deal_list/{segmentId}/{categoryId}".replace("{segmentId}", String.valueOf(segmentId)).replace("{categoryId}", String.valueOf(0));
                ((RouteNavigator) target).navigate(route);
                return Unit.INSTANCE;
            }
        }
    }
}
