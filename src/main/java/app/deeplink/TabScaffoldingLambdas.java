/*
 * Wraps ComposableSingletonLambda ids 1 to 3 as static composable lambdas, each keyed by the
 * number its body traces with. lambda1 wraps the empty id 1 body, which id 2 passes to
 * TabScaffolding as content.
 */
package app.deeplink;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TabScaffoldingLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(808144019, false, ComposableSingletonLambda.tabBarLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1315071241, false, ComposableSingletonLambda.tabBarLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1484842253, false, ComposableSingletonLambda.tabBarLambda3);
}
