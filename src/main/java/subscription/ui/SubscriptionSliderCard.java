/*
 * Replays ItemButtonKt.ItemButton with the nine arguments captured at construction. It is invoked
 * with a Composer and an Integer, and the Integer is read and discarded.
 */
package subscription.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionSliderCard implements Function2 {
    public final String $text;
    public final boolean $enabled;
    public final boolean $selected;
    public final float $width;
    public final float $endDp;
    public final float $height;
    public final float $textHeight;
    public final int $count;
    public final Function1 $onChange;
    public final int $$changed;
    public final int $$default;

    /**
     * The arguments follow ItemButton's order, with the changed flags and the default mask last.
     */
    public SubscriptionSliderCard(String str, boolean z, boolean z2, float f, float f2, float f3, float f4, int i, Function1 function1, int i2, int i3) {
        $text = str;
        $enabled = z;
        $selected = z2;
        $width = f;
        $endDp = f2;
        $height = f3;
        $textHeight = f4;
        $count = i;
        $onChange = function1;
        $$changed = i2;
        $$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags get their lowest bit set, which forces the call to run, while
        // $$default is passed unchanged, so parameters that took their defaults in the first call
        // take them again.
        ItemButtonKt.ItemButton($text, $enabled, $selected, $width, $endDp, $height, $textHeight, $count, $onChange, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
