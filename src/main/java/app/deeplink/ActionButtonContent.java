/*
 * Composable body for an action bar's navigation slot. Unless hideBack is set, it shows an
 * IconButton whose click runs onBack through a remembered ActionCallback, and whose content is a
 * BackIconContent drawn with the stored tint. The callback is rebuilt only when onBack changes, so
 * recompositions reuse one instance.
 */
package app.deeplink;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.renrovo.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {

    public final boolean hideBack;
    public final Function0<Unit> onBack;
    public final long tint;

    /**
     * The arguments arrive as tint, callback and flag, which is the reverse of the field order, so
     * callers must pass them in this order.
     */
    public ActionButtonContent(long j, Function0<Unit> function0, boolean z) {
        this.hideBack = z;
        this.onBack = function0;
        this.tint = j;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final boolean z = this.hideBack;
        final Function0 function0 = this.onBack;
        final long j = this.tint;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed mask equal 2, no argument changed; if the composer
        // may also skip, the body is skipped and the last output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1179568184, intValue, -1, "com.gogroopie.m.features.layouts.domain.AppActionBar.<anonymous> (AppActionBar.kt:59)");
            }

            if (!z) {
                composer.startReplaceGroup(-404448472);
                boolean changed = composer.changed(function0);
                Object rememberedValue = composer.rememberedValue();

                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ActionCallback(1, function0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // Default mask 30 sets bits 1 to 4, so IconButton replaces the null and false
                // values in those positions with its own defaults. The icon lambda is remembered
                // under its key, so it is not rebuilt on each pass.
                IconButtonKt.IconButton(function, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-713656784, true, new BackIconContent(j), composer, 54), composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
