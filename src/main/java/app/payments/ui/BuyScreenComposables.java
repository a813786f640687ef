/*
 * Holds two ComposableLambda singletons that wrap BuyScreenLambdas kinds 0 and 1. Both are created
 * untracked and keyed with the same numbers those branches pass to traceEventStart.
 */
package app.payments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BuyScreenComposables {
    public static final ComposableLambda buyLambda1 = ComposableLambdaKt.composableLambdaInstance(-742002435, false, BuyScreenLambdas.buyLambda1);
    public static final ComposableLambda buyLambda2 = ComposableLambdaKt.composableLambdaInstance(541514756, false, BuyScreenLambdas.buyLambda2);
}
