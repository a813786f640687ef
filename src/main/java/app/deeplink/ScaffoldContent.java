/*
 * Composable wrapper that runs a stored content lambda inside a scaffold slot. The kind picks only
 * the trace section: 0 is traced under ActionBarScaffolding, 1 under TabScaffolding and any other
 * value under TopBottomBarsScaffolding. Every branch applies the same skip check and then calls
 * the content with a changed mask of 0.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {

    public final int kind;
    public final Function2 content;

    /**
     * The constructor accepts only a ComposableLambda, so content always holds a composable body
     * even though the field is typed as Function2.
     */
    public ScaffoldContent(ComposableLambda composableLambda, int i) {
        this.kind = i;
        this.content = composableLambda;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // When the low two bits of the incoming mask equal 2 and the composer can skip,
                // the content is not called at all and its last output stays.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A trace section is opened only while tracing is running, and each start is
                    // paired with traceEventEnd after the content so that sections nest.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1575517846, intValue, -1, "com.gogroopie.m.features.layouts.domain.ActionBarScaffolding.<anonymous>.<anonymous> (ActionBarScaffolding.kt:56)");
                    }
                    // Passing 0 marks every content argument as uncertain, so the content makes
                    // its own change checks.
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;


            case 1:
                Composer composer1 = (Composer) obj;
                int intValue1 = ((Number) obj2).intValue();
                if ((intValue1 & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(81192222, intValue1, -1, "com.gogroopie.m.features.layouts.domain.TabScaffolding.<anonymous>.<anonymous> (TabScaffolding.kt:40)");
                    }

                    this.content.invoke(composer1, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-67936926, intValue2, -1, "com.gogroopie.m.features.layouts.domain.TopBottomBarsScaffolding.<anonymous>.<anonymous> (TopBottomBarsScaffolding.kt:43)");
                    }
                    this.content.invoke(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

        }
    }
}
