/*
 * Implements six stateless composable bodies in one class, choosing the body by the classId each
 * shared instance is built with. The static block creates ids 0 through 5 once. The Lambdas holder
 * classes then wrap these instances as keyed composable lambdas, so a body runs only when Compose
 * invokes it with a Composer and a change mask. Ids 0, 1 and 4 emit nothing beyond optional
 * tracing. Id 2 lays out TabScaffolding around the empty id 1 body, and ids 3 and 5 both draw
 * AppTabBar.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonLambda implements Function2 {
    /**
     * Only the classId each instance was built with decides what invoke does; the field names
     * carry no logic.
     */
    public static final ComposableSingletonLambda actionBarLambda1;
    public static final ComposableSingletonLambda tabBarLambda1;
    public static final ComposableSingletonLambda tabBarLambda2;
    public static final ComposableSingletonLambda tabBarLambda3;
    public static final ComposableSingletonLambda topBarLambda1;
    public static final ComposableSingletonLambda topBarLambda2;

    static {
        // Ids are assigned 0 to 5 in field order. invoke's switch has cases for 0 to 4 only, so id
        // 5 runs the default body.
        ComposableSingletonLambda composableSingletonLambda = new ComposableSingletonLambda(0);
        actionBarLambda1 = composableSingletonLambda;
        ComposableSingletonLambda composableSingletonLambda2 = new ComposableSingletonLambda(1);
        tabBarLambda1 = composableSingletonLambda2;
        ComposableSingletonLambda composableSingletonLambda3 = new ComposableSingletonLambda(2);
        tabBarLambda2 = composableSingletonLambda3;
        ComposableSingletonLambda composableSingletonLambda4 = new ComposableSingletonLambda(3);
        tabBarLambda3 = composableSingletonLambda4;
        ComposableSingletonLambda composableSingletonLambda5 = new ComposableSingletonLambda(4);
        topBarLambda1 = composableSingletonLambda5;
        ComposableSingletonLambda composableSingletonLambda6 = new ComposableSingletonLambda(5);
        topBarLambda2 = composableSingletonLambda6;
    }

    // Selects which lambda body invoke runs.
    public final int classId;

    /**
     * Any int is accepted: an id matched by no case, such as 5, 7 or -1, runs the default body.
     */
    public ComposableSingletonLambda(int i) {
        this.classId = i;
    }

    /**
     * obj must be a Composer and obj2 a Number change mask; each case does its own casts, so a
     * wrong type throws ClassCastException at call time. Every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body is skipped only when the mask's low two bits are 2 and the composer can
                // skip; for example, mask 2 skips via skipToGroupEnd, while mask 0 or 1 always
                // runs the body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Each start key equals the key the matching Lambdas holder registers for
                        // this id. traceEventEnd runs only if a trace is still in progress.
                        ComposerKt.traceEventStart(-296926009, changed, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$ActionBarScaffoldingKt.lambda-1.<anonymous> (ActionBarScaffolding.kt:24)");
                    }
                    // Empty body: this lambda adds no UI, only the group bookkeeping around it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // Id 1 is the same empty shape as id 0, and id 2 uses it as the scaffold content.
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(808144019, changed2, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$TabScaffoldingKt.lambda-1.<anonymous> (TabScaffolding.kt:20)");
                    }
                    // Nothing is emitted between the trace calls, so the wrapped
                    // TabScaffoldingLambdas.lambda1 draws nothing.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1315071241, changed3, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$TabScaffoldingKt.lambda-2.<anonymous> (TabScaffolding.kt:20)");
                    }
                    // Passes TabScaffoldingLambdas.lambda1, the wrapper around the empty id 1
                    // body, as the content of TabScaffolding, so this scaffold shows no inner
                    // content of its own.
                    TabScaffoldingKt.TabScaffolding((Function2) TabScaffoldingLambdas.lambda1, composer3, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1484842253, changed4, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$TabScaffoldingKt.lambda-3.<anonymous> (TabScaffolding.kt:32)");
                    }
                    // Draws the tab bar. The default branch makes the same call, so ids 3 and 5
                    // render identical content under different trace keys.
                    AppTabBarKt.AppTabBar(composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                // Id 4 is another empty body, wrapped by TopBottomBarsScaffoldingLambdas.lambda1.
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(37459839, changed5, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$TopBottomBarsScaffoldingKt.lambda-1.<anonymous> (TopBottomBarsScaffolding.kt:20)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            // Reached by id 5, the last static instance, and by any id not matched by the cases
            // above.
            default:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Number) obj2).intValue();
                if ((changed6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1013832851, changed6, -1, "com.gogroopie.m.features.layouts.domain.ComposableSingletons$TopBottomBarsScaffoldingKt.lambda-2.<anonymous> (TopBottomBarsScaffolding.kt:35)");
                    }
                    // Same AppTabBar call as id 3, kept under its own group and trace key.
                    AppTabBarKt.AppTabBar(composer6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
        }
    }
}
