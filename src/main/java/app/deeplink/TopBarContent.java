/*
 * Body of the top bar slot. It builds a back callback from the navigator, remembers it across
 * recompositions and shows AppActionBar with the stored title, flag and actions. The callback is
 * rebuilt only when a different navigator instance arrives.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.nav.RouteNavigator;
import app.nav.compose.ReceiverActionFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class TopBarContent implements Function2 {

    public final RouteNavigator navigator;
    public final String title;
    public final boolean flag;
    public final Function2 actions;

    public TopBarContent(RouteNavigator routeNavigator, String str, boolean z, Function2 function2) {
        this.navigator = routeNavigator;
        this.title = str;
        this.flag = z;
        this.actions = function2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final RouteNavigator routeNavigator = this.navigator;
        final String str = this.title;
        final boolean z = this.flag;
        final Function2 function2 = this.actions;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2012464366, intValue, -1, "com.gogroopie.m.features.layouts.domain.TopBottomBarsScaffolding.<anonymous> (TopBottomBarsScaffolding.kt:28)");
            }

            composer.startReplaceGroup(846557538);

            // Keyed on the navigator instance; on first composition the slot is empty, so a new
            // ReceiverActionFunction is stored.
            boolean changed = composer.changedInstance(routeNavigator);
            Object rememberedValue = composer.rememberedValue();

            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ReceiverActionFunction(routeNavigator, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            KFunction function3 = (KFunction) rememberedValue;

            composer.endReplaceGroup();
            // The remembered object is used both as a KFunction and as a Function0, so
            // ReceiverActionFunction has to be both or these casts throw.
            Function0 function = (Function0) function3;
            // Default mask 12 sets bits 2 and 3, so AppActionBar replaces the two 0L arguments
            // with its defaults; the changed mask of 0 leaves every argument's state uncertain.
            AppActionBarKt.AppActionBar(function, str, 0L, 0L, z, function2, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
