/*
 * Composable body for the second deal-list icon, which draws a drawable resource as a white icon
 * with no content description. It matches the first deal-list icon except for the resource loaded
 * and its trace key.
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

public final class DealListIconLambda2 implements Function2 {
    public static final DealListIconLambda2 INSTANCE = new DealListIconLambda2();

    public DealListIconLambda2() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // The icon is left out only when the mask's low bits say nothing changed and the composer
        // is skipping; in that case skipToGroupEnd keeps the group structure consistent.
        if ((i & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(146390923, i, -1, "com.gogroopie.m.android.routes.ComposableSingletons$DealListRouteKt.lambda-2.<anonymous> (DealListRoute.kt:97)");
            }
            ComposeCalls.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131165426, composer2, 0), "", null, ColorKt.Color(0xFFFFFFFFL), composer2, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
