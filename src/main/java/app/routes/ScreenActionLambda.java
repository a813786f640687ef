/*
 * Two small composable bodies over one MutableState, chosen by kind. Kind 0 draws an IconButton
 * whose content is the shared search list icon and whose click runs a StateAction over
 * dismissed$delegate. Any other kind draws a "Got it, thanks" bordered button whose click runs a
 * BooleanStateThunk over the same holder. Each click handler is remembered once per composition
 * slot.
 */
package app.routes;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.payments.ui.StateAction;
import app.ui.components.BooleanStateThunk;
import app.ui.components.BorderButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    /**
     * 0 selects the icon button; every other value selects the bordered button.
     */
    public final int kind;
    /**
     * Passed to whichever click handler the chosen branch builds and never read directly here.
     */
    public final MutableState dismissed$delegate;

    public ScreenActionLambda(MutableState dismissed$delegate, int kind) {
        this.kind = kind;
        this.dismissed$delegate = dismissed$delegate;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        int changed;
        switch (kind) {
            case 0:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                // When changed & 3 equals 2 and the composer is skipping, no input changed and the
                // previous button is kept, for example with changed = 2.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(475257433, changed, -1,
                            "com.example.m.android.routes.SearchListRoute.<anonymous> " +
                                    "(SearchListRoute.kt:72)");
                }

                Object object = null;

                composer.startReplaceGroup(-12058138);
                object = composer.rememberedValue();
                Object dismissAction = object;
                // Remembered without keys, so the StateAction is built only on first composition
                // and kept afterwards. A later instance with a different dismissed$delegate still
                // uses the holder captured first.
                if (dismissAction == Composer.Companion.getEmpty()) {
                    dismissAction = new StateAction(this.dismissed$delegate, 28);
                    composer.updateRememberedValue(dismissAction);
                }
                Function0 backAction = (Function0) dismissAction;
                composer.endReplaceGroup();
                // The content is the shared SearchListLambdas icon lambda rather than a new one,
                // so the same composable lambda is reused on each run.
                IconButtonKt.IconButton(backAction, null, false, null, null, (Function2) SearchListLambdas.searchListIconLambda, composer, 196614, 30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObj;
                changed = ((Number) changedObj).intValue();

                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1750137524, changed, -1,
                            "com.example.m.features.deal_detail.domain.DealDetailScreen.<anonymous>.<anonymous> " +
                                    "(DealDetailScreen.kt:310)");
                }
                composer.startReplaceGroup(592210683);
                Object booleanStateThunk = composer.rememberedValue();
                // Follows the same no-key rule as the icon action: the BooleanStateThunk is
                // created once and reused across recompositions.
                if (booleanStateThunk == Composer.Companion.getEmpty()) {
                    booleanStateThunk = new BooleanStateThunk(this.dismissed$delegate, 8);
                    composer.updateRememberedValue(booleanStateThunk);
                }
                composer.endReplaceGroup();
                BorderButtonKt.BorderButton("Got it, thanks", 0.0f, false, 0.0f, 0.0f, 0L, 0L,
                        false, (Function0) booleanStateThunk, composer, 100663302, 254);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
