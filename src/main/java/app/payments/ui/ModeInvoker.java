/*
 * Restart callback shared by three composables, chosen by kind. Kind 0 repeats PaypalTabContent
 * with a DealItem, kind 1 repeats SubscribeScreen with a SubscriptionState, and any other value
 * repeats CategoryItem with a SolteTiaTile. arg and callback are stored untyped and cast only
 * inside invoke. So a type that does not fit kind throws ClassCastException during recomposition,
 * not at construction.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.loading.SubscriptionState;
import app.subscribe.SubscribeScreenKt;
import app.subscriptions.ui.ChooseCategoryItemKt;
import app.deal2.DealItem;
import soltetia.model.SolteTiaTile;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModeInvoker implements Function2 {
    public final int kind;
    public final Object arg;
    public final boolean flag;
    /**
     * Typed as kotlin.Function so it can hold either a Function0 or a Function1. The branch taken
     * decides which cast applies.
     */
    public final Function callback;
    public final int changedBits;

    /**
     * Always sets kind to 2, which reaches the default branch. The tile and Function1 given here
     * therefore match that branch's casts.
     */
    public ModeInvoker(SolteTiaTile tile, boolean flag, Function1 callback, int changedBits) {
        this.kind = 2;
        this.arg = tile;
        this.flag = flag;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * With kind 0 or 1 the callback is used as a Function0. Any other kind reaches the default
     * branch, which casts arg to SolteTiaTile and callback to Function1.
     */
    public ModeInvoker(boolean flag, Object arg, Function0 callback, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.arg = arg;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        switch (kind) {
            case 0:
                PaypalTabContentKt.PaypalTabContent(flag, (DealItem) arg, (Function0) callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                SubscribeScreenKt.SubscribeScreen(flag, (SubscriptionState) arg, (Function0) callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ChooseCategoryItemKt.CategoryItem((SolteTiaTile) arg, flag, (Function1) callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
