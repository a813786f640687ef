/*
 * Captures every argument of a HomeScreen call and repeats that call when the Compose runtime
 * invokes it with a Composer, so the screen can be redrawn with the same lists, map and enabled
 * flag.
 */
package app.homepage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    public final List items;

    public final Map itemsByKey;

    public final boolean enabled;

    public final List productItems;

    public final List kidsItems;

    public final List activityItems;

    public final List travelItems;

    public final int changed;

    public ListContentLambda(List items, Map itemsByKey, boolean enabled, List productItems, List kidsItems, List activityItems, List travelItems, int changed) {
        this.items = items;
        this.itemsByKey = itemsByKey;
        this.enabled = enabled;
        this.productItems = productItems;
        this.kidsItems = kidsItems;
        this.activityItems = activityItems;
        this.travelItems = travelItems;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws if the first argument is not a Composer; the next line throws on a null second
        // argument, because getClass needs a non-null Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets bit 0, so a stored 2 becomes 3 before updateChangedFlags.
        HomeScreenKt.HomeScreen(this.items, this.itemsByKey, this.enabled, this.productItems, this.kidsItems, this.activityItems, this.travelItems, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
