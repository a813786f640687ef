/*
 * Replays a call to SubscriptionSliderKt.ProfileSubscriptionSlider with the values map, width and
 * change callback captured at construction. It is invoked with a Composer and an Integer, and the
 * Integer is read and discarded.
 */
package subscription.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AmountSliderRecomposer implements Function2 {
    public final Map $values;
    public final float $width;
    public final Function1 $onChange;
    public final int $$changed;

    public AmountSliderRecomposer(Map map, float f, Function1 function1, int i) {
        $values = map;
        $width = f;
        $onChange = function1;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit of the saved changed flags before updateChangedFlags makes
        // Compose run the call rather than skip it.
        SubscriptionSliderKt.ProfileSubscriptionSlider($values, $width, $onChange, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
