/*
 * Two composable bodies that draw nothing, chosen by kind: 0 selects the search list body and any
 * other value the web payment body. Each branch only applies the skip check and opens and closes a
 * trace event, so calling either adds no content. The two shared instances are the blocks that
 * SearchListLambdas and WebPaymentLambdas wrap under keys 2129830958 and 641725615.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public static final PreviewLambda searchListLambda = new PreviewLambda(0);
    public static final PreviewLambda webPaymentLambda = new PreviewLambda(1);
    /**
     * Fixed at construction and read on every invoke to pick the branch.
     */
    public final int kind;

    public PreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        int changed;
        switch (kind) {
            case 0:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                // A low two-bit value of 2 with a skipping composer means nothing needs to run,
                // for example when changed = 6.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2129830958, changed, -1,
                            "com.example.m.android.routes.ComposableSingletons$SearchListRouteKt.lambda-1.<anonymous> " +
                                    "(SearchListRoute.kt:66)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Catches kind 1 and every other non-zero value, so new PreviewLambda(5) behaves like
            // webPaymentLambda.
            default:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(641725615, changed, -1,
                            "com.example.m.android.routes.ComposableSingletons$WebPaymentRouteKt.lambda-1.<anonymous> " +
                                    "(WebPaymentRoute.kt:29)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
