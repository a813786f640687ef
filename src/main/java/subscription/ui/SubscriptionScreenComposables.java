/*
 * Holds two singleton composable lambdas: the first wraps SubscriptionLambda.screenInstance under
 * key 324169718, which is also the key its body traces with; the second wraps
 * SubscriptionScreenLambda.INSTANCE.
 */
package subscription.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionScreenComposables {
    public static final ComposableLambda subscriptionScreenLambda = ComposableLambdaKt.composableLambdaInstance(324169718, false, SubscriptionLambda.screenInstance);
    public static final ComposableLambda alternateScreenLambda = ComposableLambdaKt.composableLambdaInstance(1425000859, false, SubscriptionScreenLambda.INSTANCE);
}
