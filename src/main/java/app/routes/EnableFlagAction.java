/*
 * Action that sets a shared boolean state to true and then asks the deal repository to load the
 * deal for its key, with kind choosing the mode number. The third argument passed to loadDeal is
 * the value read back from the flag right after the write.
 */
package app.routes;

import androidx.compose.runtime.MutableState;

import app.deals.DealRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableFlagAction implements Function0 {
    // Selects the load mode handed to loadDeal: 0 uses mode 4, anything else mode 1
    public final int kind;
    public final MutableState flag;
    public final DealRepository api;
    public final String key;

    public EnableFlagAction(MutableState mutableState, DealRepository dealRepository, String str, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.api = dealRepository;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.flag;
                // The write comes before the load, so observers of the flag see it set before
                // loadDeal is called.
                mutableState.setValue(Boolean.TRUE);
                boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                this.api.loadDeal(this.key, 4, zBooleanValue);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.flag;
                mutableState2.setValue(Boolean.TRUE);
                boolean zBooleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                this.api.loadDeal(this.key, 1, zBooleanValue2);
                return Unit.INSTANCE;
        }
    }
}
