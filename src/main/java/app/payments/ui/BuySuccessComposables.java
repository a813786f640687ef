/*
 * Two untracked ComposableLambda singletons. The first wraps BuyScreenLambdas kind 2 and uses the
 * key that branch traces under; the second wraps LoadingItemContent.INSTANCE.
 */
package app.payments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BuySuccessComposables {
    public static final ComposableLambda buySuccessLambda1 = ComposableLambdaKt.composableLambdaInstance(111943795, false, BuyScreenLambdas.buySuccessLambda1);
    public static final ComposableLambda buySuccessLambda2 = ComposableLambdaKt.composableLambdaInstance(-473844750, false, LoadingItemContent.INSTANCE);
}
