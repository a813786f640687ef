/*
 * Composes the new-card payment form inside the buy screen. It reads a loading flag, the selected
 * country and an expiry text from the captured card state, then builds or reuses the callbacks the
 * form needs and passes everything to NewPaymentForm.showNewPaymentForm. Each callback is kept in
 * a remembered slot of the composition, so recompositions reuse the same instance unless its
 * inputs change. The three MutableState holders reach the form only through StateSetter objects
 * with distinct codes, and the coroutine scope and scroll state reach it through one
 * ListContentLambda.
 */
package app.payments.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.bindings.ReferenceAdapter;
import app.deal2.DealItem;
import app.payments.CheckoutViewModel;
import app.payments.PaymentsState;
import app.ui.wishlist.ListContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;

public final class BuyScreenContent2 implements Function2 {

    public final /* synthetic */ PaymentsState cardState;

    public final /* synthetic */ CheckoutViewModel viewModel;

    public final /* synthetic */ DealItem deal;

    public final /* synthetic */ MutableState sheetState;

    public final /* synthetic */ CoroutineScope navigator;

    public final /* synthetic */ ScrollState scrollState;

    public final /* synthetic */ MutableState selectionState;

    public final /* synthetic */ MutableState dialogState;

    public BuyScreenContent2(PaymentsState cardState, CheckoutViewModel viewModel, DealItem deal, CoroutineScope navigator, ScrollState scrollState, MutableState dialogState, MutableState sheetState, MutableState selectionState) {
        this.cardState = cardState;
        this.viewModel = viewModel;
        this.deal = deal;
        this.navigator = navigator;
        this.scrollState = scrollState;
        this.dialogState = dialogState;
        this.sheetState = sheetState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        int $changed = ((Number) arg1).intValue();
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // reports that it may skip; in that case skipToGroupEnd keeps the previous output.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1076527701, $changed, -1, "com.gogroopie.m.features.payments.domain.BuyScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BuyScreen.kt:290)");
            }
            PaymentsState state = this.cardState;
            boolean isLoading = state.isLoading();
            // The expiry text is empty unless both month and year are positive, and months below
            // 10 get a leading zero. For example, month 3 and year 27 give "03/27", while month 12
            // and year 2027 give "12/2027" because the year is never padded.
            String expiry = state.getSelectedExpiryMonth() <= 0 || state.getSelectedExpiryYear() <= 0 ? "" : (state.getSelectedExpiryMonth() < 10 ? "0" : "") + state.getSelectedExpiryMonth() + "/" + state.getSelectedExpiryYear();
            $composer.startReplaceGroup(-62986857);
            // The adapter is rebuilt only when a different view model instance arrives or the slot
            // is still empty; otherwise the stored adapter is reused.
            boolean invalid$iv = $composer.changedInstance(this.viewModel);
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new ReferenceAdapter(this.viewModel, 8);
                $composer.updateRememberedValue(it$iv);
            }
            KFunction<Unit> loadCardsLambda = (KFunction) it$iv;
            $composer.endReplaceGroup();
            Function1 function1 = (Function1) loadCardsLambda;
            $composer.startReplaceGroup(-62983854);
            Object it$iv2 = $composer.rememberedValue();
            // These three setters check only for an empty slot and not for changed inputs. Each
            // one therefore stays bound to the MutableState it captured on first composition, even
            // if a different holder is passed in later.
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new StateSetter(this.dialogState, 7);
                $composer.updateRememberedValue(it$iv2);
            }
            Function0 onShowExpiryDialog = (Function0) it$iv2;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-62980913);
            Object it$iv3 = $composer.rememberedValue();
            if (it$iv3 == Composer.Companion.getEmpty()) {
                it$iv3 = new StateSetter(this.sheetState, 8);
                $composer.updateRememberedValue(it$iv3);
            }
            Function0 onShowCountrySheet = (Function0) it$iv3;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-62978450);
            Object it$iv4 = $composer.rememberedValue();
            if (it$iv4 == Composer.Companion.getEmpty()) {
                it$iv4 = new StateSetter(this.selectionState, 9);
                $composer.updateRememberedValue(it$iv4);
            }
            Function0 onShowPaymentSheet = (Function0) it$iv4;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-62975936);
            // A bitwise | is used instead of || so that both change checks always run. The lambda
            // is rebuilt when either the coroutine scope instance or the scroll state changes.
            boolean invalid$iv2 = $composer.changedInstance(this.navigator) | $composer.changed(this.scrollState);
            Object it$iv5 = $composer.rememberedValue();
            if (invalid$iv2 || it$iv5 == Composer.Companion.getEmpty()) {
                it$iv5 = new ListContentLambda(3, this.navigator, this.scrollState);
                $composer.updateRememberedValue(it$iv5);
            }
            Function1 function12 = (Function1) it$iv5;
            $composer.endReplaceGroup();
            DealItem dealItem = this.deal;
            // Every remembered value above sits in its own start/end replace group with a fixed
            // key; adding or reordering groups changes which slot each remember reads.
            NewPaymentForm.showNewPaymentForm(isLoading, state.getSelectedPaymentCountry(), function1, expiry, dealItem, onShowExpiryDialog, onShowCountrySheet, onShowPaymentSheet, function12, $composer, 14352384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
