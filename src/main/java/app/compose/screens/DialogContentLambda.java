package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.components.BorderButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content of the feedback result dialog: a single "OK" button that runs onClose.
 */
public final class DialogContentLambda implements Function2 {
    public final Function0 onClose;

    public DialogContentLambda(Function0 onClose) {
        this.onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(469142019, changed, -1, "app.compose.screens.DialogContentLambda.invoke");
            }
            // Every argument but the label and the action keeps its default (mask 254).
            BorderButtonKt.BorderButton("OK", 0.0f, false, 0.0f, 0.0f, 0L, 0L, false, this.onClose, composer, 6, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
