/*
 * Supplies a pair of icon buttons for a list screen's action bar, drawing either the campaign-list
 * or the deal-list pair depending on kind. Each button gets a remembered no-argument callback
 * wrapping one of the two captured mutable states, and its icon comes from a shared static lambda.
 * The two branches have the same shape and differ only in group keys, setter numbers and icon
 * lambdas.
 */
package app.routes;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.payments.ui.StateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListRouteButtons implements Function2 {
    // 0 draws the campaign list buttons, any other value the deal list buttons
    public final int kind;
    /**
     * State wrapped by the first button's callback in either branch.
     */
    public final MutableState leftState;
    /**
     * State wrapped by the second button's callback in either branch.
     */
    public final MutableState rightState;

    public ListRouteButtons(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.leftState = mutableState;
        this.rightState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Same skip rule as the other content functions: skip only when the low two bits
                // equal 2 and the composer is skipping.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1318940377, intValue, -1, "com.example.m.android.routes.CampaignListRoute.<anonymous> (CampaignListRoute.kt:57)");
                    }
                    // Remembered with no keys, so the setter is built only when the slot is empty,
                    // on first composition. It then stays bound to the MutableState it was first
                    // given, even if a later instance carries a different one.
                    composer.startReplaceGroup(369398734);
                    Object objRememberedValue2 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = new StateSetter(this.leftState, 20);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function0 = (Function0) objRememberedValue2;
                    composer.endReplaceGroup();
                    // The icon lambda is a static field, so nothing is remembered for it here. The
                    // button keeps its defaults for the parameters passed as null or false.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) CampaignListRouteComposables.campaignListIconLambda1, composer, 196614, 30);
                    // A second group with its own key stores the second button's setter
                    // separately, so the two slots are found independently on each pass.
                    composer.startReplaceGroup(369408666);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (objRememberedValue3 == companion.getEmpty()) {
                        objRememberedValue3 = new StateSetter(this.rightState, 21);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function02 = (Function0) objRememberedValue3;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(function02, null, false, null, null, (Function2) CampaignListRouteComposables.campaignListIconLambda2, composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1293823455, intValue2, -1, "com.example.m.android.routes.DealListRoute.<anonymous> (DealListRoute.kt:85)");
                    }
                    // Deal-list branch with the same pattern; its group keys differ from the
                    // campaign branch, so their remembered slots never mix.
                    composer2.startReplaceGroup(-344037902);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (objRememberedValue4 == companion2.getEmpty()) {
                        objRememberedValue4 = new StateSetter(this.leftState, 23);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 function03 = (Function0) objRememberedValue4;
                    composer2.endReplaceGroup();
                    IconButtonKt.IconButton(function03, null, false, null, null, (Function2) RouteLambdas.firstRouteLambda, composer2, 196614, 30);
                    composer2.startReplaceGroup(-344027970);
                    Object objRememberedValue5 = composer2.rememberedValue();
                    if (objRememberedValue5 == companion2.getEmpty()) {
                        objRememberedValue5 = new StateSetter(this.rightState, 24);
                        composer2.updateRememberedValue(objRememberedValue5);
                    }
                    Function0 function04 = (Function0) objRememberedValue5;
                    composer2.endReplaceGroup();
                    // Second deal-list button, again keyless, so its setter wraps rightState as
                    // first seen.
                    IconButtonKt.IconButton(function04, null, false, null, null, (Function2) RouteLambdas.secondRouteLambda, composer2, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
