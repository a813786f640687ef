/*
 * Draws a drawable resource as an icon tinted with an opaque white ARGB colour, as a composable
 * body taking a Composer and a changed mask. Its single shared instance is the block that
 * SearchListLambdas wraps under key 1622228508. ScreenActionLambda uses that wrapper as its icon
 * button content.
 */
package app.routes;

import app.compose.ComposeCalls;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchListIconLambda implements Function2 {
    public static final SearchListIconLambda instance = new SearchListIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        final Composer composer = (Composer) composerObj;
        final int changed = ((Number) changedObj).intValue();

        // Skips drawing when the low two bits of changed are 2 and the composer is skipping;
        // changed = 3 always redraws.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1622228508, changed, -1,
                    "com.example.m.android.routes.ComposableSingletons$SearchListRouteKt.lambda-2.<anonymous> " +
                            "(SearchListRoute.kt:73)");
        }
        final int i = 0;
        // painterResource loads the resource through the composer, so this call must run inside
        // composition.
        final Painter iconPainter = PainterResources_androidKt.painterResource(2131165426, composer, i);
        final long white = ColorKt.Color(0xFFFFFFFFL);
        String iconDescription = "";
        ComposeCalls.Icon_ww6aTOc_3(iconPainter, iconDescription, null, white, composer, i | 0xc30, 4);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
