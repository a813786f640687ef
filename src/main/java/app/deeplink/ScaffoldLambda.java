/*
 * Restart callback shared by four composables, chosen by kind: 0 calls TopBottomBarsScaffolding, 1
 * DetectEmail, 2 ContentScaffold and any other value relatedDeals. The text, flag, value and
 * function fields hold different types for each kind, and each branch casts them back before
 * passing them, with the changed mask, to its target.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.auth.ui2.DetectEmailKt;
import app.ui.components.RelatedDealsKt;
import app.util2.AppUtils2;
import state.RequestState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {

    public final int kind;
    public final String text;
    public final boolean flag;
    public final Object value;
    public final Function function;
    public final int changed;

    /**
     * General form, where the last argument is the kind and the one before it is the changed mask.
     * Kinds 0 and 1 can only be built here, and value and function must have the types that kind's
     * branch casts to, or invoke throws ClassCastException.
     */
    public ScaffoldLambda(String str, boolean z, Object obj, Function function, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.flag = z;
        this.value = obj;
        this.function = function;
        this.changed = i;
    }

    /**
     * Builds kind 3, which falls to the default branch: the request state goes into value and the
     * Function0 into function, matching relatedDeals' casts.
     */
    public ScaffoldLambda(RequestState requestState, String str, Function0 function0, boolean z, int i) {
        this.kind = 3;
        this.value = requestState;
        this.text = str;
        this.function = function0;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Builds kind 2: the Function0 is stored in value and the ComposableLambda in function, the
     * reverse of the slots kind 3 uses.
     */
    public ScaffoldLambda(boolean z, String str, Function0 function0, ComposableLambda composableLambda, int i) {
        this.kind = 2;
        this.flag = z;
        this.text = str;
        this.value = function0;
        this.function = composableLambda;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Dispatches to the composable chosen by kind.
        switch (this.kind) {
            // Kind 0 needs a Function2 in value and a ComposableLambda in function; the text and
            // flag pass through as given.
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = this.text;
                boolean z = this.flag;
                Function2 function2 = (Function2) this.value;
                ComposableLambda composableLambda = (ComposableLambda) this.function;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopBottomBarsScaffoldingKt.TopBottomBarsScaffolding(str, z, function2, (Function2) composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 1 needs a RequestState in value and a Function1 in function, in the order
            // DetectEmail takes them.
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = this.text;
                boolean z = this.flag;
                RequestState requestState = (RequestState) this.value;
                Function1 function1 = (Function1) this.function;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetectEmailKt.DetectEmail(str, z, requestState, function1, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                String str = this.text;
                boolean z = this.flag;
                Function0 function0 = (Function0) this.value;
                ComposableLambda composableLambda = (ComposableLambda) this.function;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtils2.ContentScaffold(z, str, function0, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 2 lands here, so the general constructor given an unknown kind
            // also calls relatedDeals.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RequestState requestState = (RequestState) this.value;
                String str = this.text;
                Function0 function0 = (Function0) this.function;
                boolean z = this.flag;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RelatedDealsKt.relatedDeals(requestState, str, function0, z, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
