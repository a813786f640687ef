/*
 * Draws the Material filled Close icon, tinted with an opaque white ARGB colour, as a composable
 * body taking a Composer and a changed mask. Its single shared instance is the block that
 * CloseIconLambdas wraps into a ComposableLambda under key -959467218, which is also the key its
 * trace event reports.
 */
package app.routes;

import app.compose.ComposeCalls;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        final Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Skips the body when the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 6 gives 6 & 3 = 2 and may skip, while changed = 7 gives
        // 3 and always draws.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-959467218, changed, -1,
                    "com.example.m.android.routes.ComposableSingletons$GoogleMapsRouteKt.lambda-1.<anonymous> " +
                            "(GoogleMapsRoute.kt:27)");
        }
        final int i = 0;
        final ImageVector closeVector1 = CloseKt.getClose(Icons.Filled.INSTANCE);

        long whiteSmoke = ColorKt.Color(0xFFFFFFFFL);
        final String headerDescription = "";
        ComposeCalls.Icon_ww6aTOc(closeVector1, headerDescription, null, whiteSmoke, composer, i | 0xc30, 4);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
