/*
 * Supplies two composable bodies with fixed arguments, one per kind, which
 * SubscriptionScreenComposables and SubscriptionSliderComposables wrap under the same keys their
 * trace events use. Kind 0 builds an empty SubscriptionsResponse, remembers three callbacks in
 * consecutive replace groups and passes them to SubscriptionScreen. Any other kind builds a
 * one-entry map and calls ProfileSubscriptionSlider with a width of 20 and a remembered callback.
 * Both bodies skip when Compose reports that no input changed.
 */
package subscription.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;

import app.loading.ProviderFactory;
import app.selection.SelectionCallback;
import subscriptions.model.SubscriptionsResponse;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionLambda implements Function2 {

    /**
     * The two shared instances differ only in kind, screenInstance 0 and sliderInstance 1, and
     * hold no other state, so one of each suffices.
     */
    public static final SubscriptionLambda screenInstance = new SubscriptionLambda(0);
    public static final SubscriptionLambda sliderInstance = new SubscriptionLambda(1);
    // 0 renders the subscription screen, anything else the subscription slider
    public final int kind;

    public SubscriptionLambda(int i) {
        kind = i;
    }

    // Closes the previous remember group and opens the next one under key, as each remember call
    // does, and reads that group's remembered value.
    private static Object rememberedValueInGroup(Composer composer, int key) {
        // The caller must already have a group open and must close the last one itself, as kind 0
        // does after its third callback.
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low two bits equal to 2 with a skipping composer mean no input changed, so the
                // body is skipped; 0 or any other value runs it.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(324169718, intValue, -1, "com.example.app.features.profile.domain.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-1.<anonymous> (SubscriptionScreen.kt:47)");
                    }
                    // Every string argument is blank, every int argument is 0 and the map and list
                    // are empty, so the screen gets a response with no data.
                    SubscriptionsResponse subscriptionsResponse = new SubscriptionsResponse("", "", 0, 0, MapsKt.emptyMap(), CollectionsKt.emptyList(), "", "", 0);
                    composer.startReplaceGroup(370327923);
                    // Each of the three callbacks is created only when its slot is empty, so
                    // recompositions keep the same instances.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ProviderFactory(17);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;
                    // Ends group 370327923 and opens 370328787 before reading its slot; the three
                    // keys stay distinct and in this order, so each remembered value is found in
                    // the same slot on every recomposition.
                    Object rememberedValue2 = rememberedValueInGroup(composer, 370328787);
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new SelectionCallback(4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    Object rememberedValue3 = rememberedValueInGroup(composer, 370329939);
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new SelectionCallback(5);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function1 function13 = (Function1) rememberedValue3;
                    // Closes the third group, which the helper opened.
                    composer.endReplaceGroup();
                    SubscriptionScreenKt.SubscriptionScreen(subscriptionsResponse, function02, function12, function13, composer, 3504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1677973583, intValue, -1, "com.example.app.features.profile.domain.subscription.ComposableSingletons$SubscriptionSliderKt.lambda-1.<anonymous> (SubscriptionSlider.kt:41)");
                    }
                    // A map with the single entry 1 to 1 serves as the slider's values.
                    Map mapOf = MapsKt.mapOf(TuplesKt.to(1, 1));
                    composer.startReplaceGroup(-1091977986);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SelectionCallback(6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    SubscriptionSliderKt.ProfileSubscriptionSlider(mapOf, 20.0f, function1, composer, 438);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
