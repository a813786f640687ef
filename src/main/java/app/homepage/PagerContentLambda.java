/*
 * Replays a slider composable with a captured item list and PagerState when the Compose runtime
 * invokes it; the kind passed to the constructor picks which slider.
 */
package app.homepage;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.dealdetail.ui.DealImageSliderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes either the home top slider (kind 0) or the deal image slider.
public final class PagerContentLambda implements Function2 {

    /**
     * Only 0 selects HomeTopSlider; 1 or any other value falls through to the deal image slider.
     */
    public final int kind;

    public final List items;

    public final PagerState pagerState;

    public final int changed;

    /**
     * changed comes before kind and both are ints, so swapping them compiles but changes which
     * slider runs.
     */
    public PagerContentLambda(List items, PagerState pagerState, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.pagerState = pagerState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (this.kind) {
            case 0:
                integer.intValue();
                HomeTopSlider.renderTopSlider(this.items, this.pagerState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Both branches touch the Integer argument only to check it, so a null there
                // throws before either slider is drawn.
                integer.getClass();
                DealImageSliderKt.dealImageSlider(this.items, this.pagerState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
