package app.routes;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands ComposableLambda's (composer, changed) call on to DealDetailLambda's composable invoke:
 * the Compose compiler gives a class that implements a composable function type no
 * Function2 bridge of its own.
 */
public final class DealDetailLambdaCall implements Function2 {

    private final DealDetailLambda content;

    public DealDetailLambdaCall(DealDetailLambda content) {
        this.content = content;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        this.content.invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
