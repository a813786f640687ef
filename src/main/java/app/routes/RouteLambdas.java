/*
 * Holds two shared composable lambdas, built once when the class loads, that wrap
 * DealListIconLambda1.INSTANCE and DealListIconLambda2.INSTANCE under fixed keys.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RouteLambdas {
    public static final ComposableLambda firstRouteLambda = ComposableLambdaKt.composableLambdaInstance(
            1707702178,
            false,
            DealListIconLambda1.INSTANCE
    );

    public static final ComposableLambda secondRouteLambda = ComposableLambdaKt.composableLambdaInstance(
            146390923,
            false,
            DealListIconLambda2.INSTANCE
    );
}
