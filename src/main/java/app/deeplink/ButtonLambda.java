/*
 * Restart callback for ActionBarScaffolding. It stores two colour values, the back callback, a
 * Boolean, a title, an actions lambda, a composable content lambda and the two masks. On invoke it
 * passes them all back to ActionBarScaffolding with the caller's composer.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {

    public final long containerColor;
    public final long contentColor;
    public final Function0 onBack;
    public final Boolean flag;
    public final String title;
    public final Function2 actions;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    /**
     * Only a ComposableLambda is accepted for the content, which is why invoke can cast the
     * Function2 field back without failing.
     */
    public ButtonLambda(long j1, long j2, Function0 function, Boolean bool, String str, Function2 function2, ComposableLambda composableLambda, int i, int i2) {
        this.containerColor = j1;
        this.contentColor = j2;
        this.onBack = function;
        this.flag = bool;
        this.title = str;
        this.actions = function2;
        this.content = composableLambda;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final long j1 = this.containerColor;
        final long j2 = this.contentColor;
        final Function0 function = this.onBack;
        final Boolean bool = this.flag;
        final String str = this.title;
        final Function2 function2 = this.actions;
        final ComposableLambda composableLambda = (ComposableLambda) this.content;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored changed mask before the call and forwards the defaults
        // mask as given. The caller's integer is cast and dereferenced but not otherwise used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        ActionBarScaffoldingKt.ActionBarScaffolding(j1, j2, function, bool, str, function2, (Function2) composableLambda, composer, flags, i);
        return Unit.INSTANCE;
    }
}
