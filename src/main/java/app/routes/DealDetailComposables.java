/*
 * Exposes the deal-detail share icon body as one untracked composable lambda, built once at class
 * load and keyed with the same number the body traces under.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DealDetailComposables {
    public static final ComposableLambda dealDetailLambda = ComposableLambdaKt.composableLambdaInstance(-1792352952, false, DealDetailShareIcon.INSTANCE);
}
