/*
 * Holds the shared composable lambda that draws the Close icon, built once when the class loads.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloseIconLambdas {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(
            -959467218,
            false,
            CloseIconLambda.instance
    );
}
