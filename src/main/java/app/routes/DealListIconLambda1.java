/*
 * Composable body for the first deal-list icon: it loads a drawable resource through
 * painterResource and draws it tinted opaque white with an empty description. It keeps no fields,
 * so the shared INSTANCE can serve every call.
 */
package app.routes;

import app.compose.ComposeCalls;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DealListIconLambda1 implements Function2 {
    public static final DealListIconLambda1 INSTANCE = new DealListIconLambda1();

    public DealListIconLambda1() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // Example: a changed mask of 2 with a skipping composer skips to the group end, while a
        // mask of 0 or a composer that is not skipping always draws the icon.
        if ((i & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1707702178, i, -1, "com.gogroopie.m.android.routes.ComposableSingletons$DealListRouteKt.lambda-1.<anonymous> (DealListRoute.kt:88)");
            }
            ComposeCalls.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131165430, composer2, 0), "", null, ColorKt.Color(0xFFFFFFFFL), composer2, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
