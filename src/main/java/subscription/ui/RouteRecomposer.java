/*
 * Replays one of three text composables with a captured string, chosen by kind: 0 calls
 * SubscriptionSliderKt.SliderText, 1 calls DataUtil.htmlTextWithImages and any other value calls
 * DealDeliveryKt.DealDelivery. Each branch discards the Integer argument and passes the saved
 * changed flags with the lowest bit set, which forces the call to run instead of being skipped.
 */
package subscription.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.DataUtil;
import app.dealdetail.ui.DealDeliveryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteRecomposer implements Function2 {
    // Selects which text composable is recomposed
    public final int kind;
    public final String $text;
    public final int $$changed;

    /**
     * The constructor takes the changed flags second and kind third, the reverse of the field
     * order; for example ("Hi", 0, 2) replays DealDelivery.
     */
    public RouteRecomposer(String str, int i, int i2) {
        kind = i2;
        $text = str;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        Integer number = (Integer) obj2;
        switch (i) {
            case 0: {
                number.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                SubscriptionSliderKt.SliderText($text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                number.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DataUtil.htmlTextWithImages($text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                number.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DealDeliveryKt.DealDelivery($text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
