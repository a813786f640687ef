/*
 * Composable body that draws one icon from a drawable resource, tinted opaque white (0xFFFFFFFF as
 * ARGB), with an empty content description. It holds no state, and CampaignListRouteComposables
 * wraps INSTANCE once at class load so that every use shares the same body.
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

public final class CampaignListIconLambda1 implements Function2 {
    public static final CampaignListIconLambda1 INSTANCE = new CampaignListIconLambda1();

    public CampaignListIconLambda1() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // The low two bits of the changed mask equal 2 when the caller reports that nothing
        // changed. Only then, and only while the composer is skipping, is the icon left out and
        // the whole group jumped over.
        if ((i & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1658152938, i, -1, "com.gogroopie.m.android.routes.ComposableSingletons$CampaignListRouteKt.lambda-1.<anonymous> (CampaignListRoute.kt:60)");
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
