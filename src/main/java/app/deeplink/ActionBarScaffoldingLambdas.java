/*
 * Holds one static composable lambda that wraps ComposableSingletonLambda id 0, whose body draws
 * nothing and only does optional tracing.
 */
package app.deeplink;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActionBarScaffoldingLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-296926009, false, ComposableSingletonLambda.actionBarLambda1);
}
