/*
 * Wraps ComposableSingletonLambda ids 4 and 5 as static composable lambdas keyed by their trace
 * numbers. Id 4 draws nothing, and id 5 draws AppTabBar.
 */
package app.deeplink;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBottomBarsScaffoldingLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(37459839, false, ComposableSingletonLambda.topBarLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1013832851, false, ComposableSingletonLambda.topBarLambda2);
}
