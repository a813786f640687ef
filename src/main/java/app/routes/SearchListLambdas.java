/*
 * Holds two shared composable lambdas built when the class loads: an empty search list body from
 * PreviewLambda and the search list icon, each under the same key its block uses for tracing.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchListLambdas {
    public static final ComposableLambda searchListLambda = ComposableLambdaKt.composableLambdaInstance(
            2129830958,
            false,
            PreviewLambda.searchListLambda
    );

    public static final ComposableLambda searchListIconLambda = ComposableLambdaKt.composableLambdaInstance(
            1622228508,
            false,
            SearchListIconLambda.instance
    );
}
