/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts, tinted with the colour
 * value captured at construction; it is the icon shown inside ActionButtonContent's IconButton.
 */
package app.deeplink;

import app.compose.ComposeCalls;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconContent implements Function2 {

    public final long tint;

    public BackIconContent(long j) {
        this.tint = j;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final long j = this.tint;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Skips the draw when nothing changed and the composer allows it, so a recomposition with
        // the same tint keeps the previous icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-713656784, intValue, -1, "com.gogroopie.m.features.layouts.domain.AppActionBar.<anonymous>.<anonymous> (AppActionBar.kt:61)");
            }


            // The tint is the only captured value; the two trailing numbers are the changed and
            // default masks passed on to ComposeCalls.
            ComposeCalls.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "", null, j, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
