/*
 * Implements four composable bodies, each using one captured object and chosen by classId. Case 0
 * draws the app navigation graph for a NavHostController, and case 1 draws a loading overlay from
 * a MainActivity's intentState. Case 2 draws a close IconButton whose click action is remembered
 * per RouteNavigator instance, and every other id shows a String as Text. AppMainScreenContent
 * builds the id 0 instance as its provider content, so the graph is composed inside the locals
 * that class supplies.
 */
package app.deeplink;

import app.compose.ComposeCalls;

import app.navigation.AppMainScreenKt;
import androidx.navigation.NavHostController;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.gogroopie.m.android.MainActivity;

import app.loading.LoadingOverlay;
import app.nav.RouteNavigator;
import app.nav.compose.ReceiverActionFunction;
import app.routes.CloseIconLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class MainScreenContent implements Function2 {
    // Selects which lambda body invoke runs.
    public final int classId;
    /**
     * Holds a single captured argument whose type is fixed only by the case that reads it; nothing
     * checks the type before invoke casts it.
     */
    public final Object captured;

    /**
     * captured must have the type the chosen case casts it to: NavHostController for 0,
     * MainActivity for 1, RouteNavigator for 2, and String for any other id. A mismatch throws
     * ClassCastException on invoke, not here.
     */
    public MainScreenContent(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    /**
     * obj is the Composer and obj2 the Number change mask, and every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // As in each case, the body is skipped only when the mask's low two bits equal 2
                // and the composer can skip: mask 2 skips, mask 0 runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(82204164, changed, -1, "com.gogroopie.m.features.layouts.domain.AppMainScreen.<anonymous>.<anonymous> (AppMainScreen.kt:179)");
                    }
                    // Draws the graph with the captured controller, with null as the second
                    // argument.
                    AppMainScreenKt.AppNavigationGraph((NavHostController) this.captured, null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-101731380, changed2, -1, "com.gogroopie.m.android.MainActivity.onCreate.<anonymous> (MainActivity.kt:38)");
                    }
                    // Reads the activity's intentState field each time this body runs, so a
                    // recomposition sees the field's current value.
                    LoadingOverlay.render(null, ((MainActivity) this.captured).intentState, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-332070677, changed3, -1, "com.gogroopie.m.android.routes.GoogleMapsRoute.<anonymous> (GoogleMapsRoute.kt:26)");
                    }
                    // The replace group scopes the remembered slot below so it keeps the same
                    // position on every recomposition.
                    composer3.startReplaceGroup(1074796726);
                    RouteNavigator routeNavigator = (RouteNavigator) this.captured;
                    // The action is rebuilt only on first composition, when the slot is empty, or
                    // when a different RouteNavigator instance arrives. Otherwise the stored
                    // ReceiverActionFunction is reused, which keeps the click handler's identity
                    // stable for IconButton.
                    boolean changedInstance = composer3.changedInstance(routeNavigator);
                    Object rememberedValue = composer3.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ReceiverActionFunction(routeNavigator, 11);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    composer3.endReplaceGroup();
                    // The remembered value is cast through KFunction to Function0 and becomes the
                    // IconButton's onClick. CloseIconLambdas.closeIconLambda supplies the icon
                    // content.
                    IconButtonKt.IconButton((Function0) ((KFunction) rememberedValue), null, false, null, null, (Function2) CloseIconLambdas.closeIconLambda, composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            // Any id other than 0, 1 or 2 lands here, and it requires captured to be a String.
            default:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1746652510, changed4, -1, "com.gogroopie.m.features.shared.domain.FormInput.<anonymous>.<anonymous>.<anonymous> (FormInput.kt:98)");
                    }
                    // Shows the captured String as Text, with every other argument passed as null,
                    // zero or false.
                    ComposeCalls.Text__4IGK_g((String) this.captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
