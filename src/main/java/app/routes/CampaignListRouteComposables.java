/*
 * Creates the two campaign-list icon bodies as composable lambdas once at class load. Each key
 * matches the one its body passes to traceEventStart.
 */
package app.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CampaignListRouteComposables {
    /**
     * The false argument makes the lambda untracked; the wrapped singleton captures no values.
     */
    public static final ComposableLambda campaignListIconLambda1 = ComposableLambdaKt.composableLambdaInstance(1658152938, false, CampaignListIconLambda1.INSTANCE);
    public static final ComposableLambda campaignListIconLambda2 = ComposableLambdaKt.composableLambdaInstance(47691475, false, CampaignListIconLambda2.INSTANCE);
}
