/*
 * Re-runs one of three composables with the arguments captured when the object was built:
 * QuantityBlock, SegmentMenuScreen or onProfileLoadingRedirect. Each constructor fixes kind and
 * stores its arguments in the shared index, data and payload fields, and invoke casts them back to
 * the types its case expects. Before every call, the saved changed flags get their low bit set and
 * pass through updateChangedFlags.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth2.AuthState;
import app.segments.menu.SegmentMenuScreenKt;
import app.util2.AppUtils3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRetryWrapper implements Function2 {

    /**
     * Set only by the constructor used: 0 for the two-Function0 form, 1 for the List form and 2
     * for the AuthState form. invoke treats every value other than 0 and 1 as 2.
     */
    public final /* synthetic */ int kind;

    public final /* synthetic */ int changedFlags;

    public final /* synthetic */ int index;

    /**
     * Holds a Function0, a List or an AuthState depending on kind; if it does not match, the cast
     * in invoke throws ClassCastException.
     */
    public final /* synthetic */ Object data;

    public final /* synthetic */ Object payload;

    public /* synthetic */ ComposeRetryWrapper(int index, Function0 data, Function0 payload, int changedFlags) {
        this.kind = 0;
        this.index = index;
        this.data = data;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    public /* synthetic */ ComposeRetryWrapper(int index, int changedFlags, List data, Function1 payload) {
        this.kind = 1;
        this.data = data;
        this.index = index;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    public /* synthetic */ ComposeRetryWrapper(AuthState data, String payload, int index, int changedFlags) {
        this.kind = 2;
        this.data = data;
        this.payload = payload;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        Composer composer = (Composer) arg0;
        Integer num = (Integer) arg1;
        switch (kind) {
            case 0:
                int data = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 p0 = (Function0) this.data;
                Function0 p1 = (Function0) this.payload;
                QuantityBlockKt.QuantityBlock(this.index, p0, p1, composer, data);
                return Unit.INSTANCE;
            case 1:
                // The second argument is unboxed here but not used. A null would throw
                // NullPointerException in this case only, because the other cases merely cast it.
                num.intValue();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SegmentMenuScreenKt.SegmentMenuScreen((List) this.data, this.index, (Function1) this.payload, composer, $dirty2);
                return Unit.INSTANCE;
            default:
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppUtils3.onProfileLoadingRedirect((AuthState) this.data, (String) this.payload, this.index, composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}
