package app.routes;

import app.compose.ComposeCalls;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws the filled Material Share vector in opaque white with an empty
 * content description, reached through Icon_ww6aTOc rather than the painter-based variant used by
 * the list icons. The single INSTANCE is wrapped by DealDetailComposables, so each placement
 * shares this stateless body.
 */
public final class DealDetailShareIcon implements Function2 {
    public static final DealDetailShareIcon INSTANCE = new DealDetailShareIcon();

    public DealDetailShareIcon() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // When the mask's two lowest bits are 2 (nothing changed) and the composer is skipping,
        // the group is skipped and no icon is emitted. Otherwise it is drawn, with tracing around
        // it only while a trace is running.
        if ((i & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1792352952, i, -1, "com.gogroopie.m.android.routes.ComposableSingletons$DealDetailRouteKt.lambda-1.<anonymous> (DealDetailRoute.kt:93)");
            }
            ComposeCalls.Icon_ww6aTOc(ShareKt.getShare(Icons.Filled.INSTANCE), "", null, ColorKt.Color(0xFFFFFFFFL), composer2, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
