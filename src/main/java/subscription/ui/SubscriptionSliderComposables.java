/*
 * Holds two slider composable lambda singletons: one wraps SubscriptionLambda.sliderInstance under
 * key 1677973583, which matches its trace key; the other takes a SliderState, a Composer and an
 * Integer and forwards all three to SubscriptionSliderThumbLambda.INSTANCE.
 */
package subscription.ui;

import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class SubscriptionSliderComposables {

    public static final ComposableLambda sliderLambda = ComposableLambdaKt.composableLambdaInstance(1677973583, false, SubscriptionLambda.sliderInstance);
    public static final ComposableLambda alternateSliderLambda = ComposableLambdaKt.composableLambdaInstance(-1704418556, false,
            (Function3<SliderState, Composer, Integer, Unit>) (sliderState, composer, changed) -> {
                SubscriptionSliderThumbLambda.INSTANCE.invoke(sliderState, composer, changed);
                // Returns Unit after the forwarded call, as the three-argument function type
                // requires.
                return Unit.INSTANCE;
            });
}
