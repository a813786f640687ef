/*
 * Restart callback for BuyScreen that holds every argument of one BuyScreen call and, when invoked
 * with a Composer, repeats that call. The int passed by the runtime is only unboxed, so a null or
 * non-Integer value throws before BuyScreen runs.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth2.AuthState;
import app.deal2.DealItem;
import app.deal2.DealPrice;
import payments.model.DiscountConversionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuyRowInvoker implements Function2 {
    public final AuthState plan;
    public final DealItem account;
    public final double price;
    public final String name;
    public final DealPrice option;
    public final DiscountConversionResult info;
    public final int changedBits;

    public BuyRowInvoker(AuthState plan, DealItem account, double price, String name, DealPrice option, DiscountConversionResult info, int changedBits) {
        this.plan = plan;
        this.account = account;
        this.price = price;
        this.name = name;
        this.option = option;
        this.info = info;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 is forced on so the repeated BuyScreen call runs its body. The result then passes
        // through updateChangedFlags before use.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        BuyScreenKt.BuyScreen(plan, account, price, name, option, info, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
