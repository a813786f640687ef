/*
 * Holds the shared composable lambda wrapping PreviewLambda's web payment body, which draws
 * nothing.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WebPaymentLambdas {
    public static final ComposableLambda webPaymentPreview = ComposableLambdaKt.composableLambdaInstance(
            641725615,
            false,
            PreviewLambda.webPaymentLambda
    );
}
