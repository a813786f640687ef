/*
 * Two-argument callback that forwards a pair of ints to CheckoutViewModel.setPosition. It then
 * writes false to the shared MutableState.
 */
package app.payments.ui;

import androidx.compose.runtime.MutableState;

import app.payments.CheckoutViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandler implements Function2 {
    public final CheckoutViewModel model;
    public final MutableState dialogOpen;

    public SelectionHandler(CheckoutViewModel model, MutableState dialogOpen) {
        this.model = model;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are unboxed first, so a null throws NullPointerException before the model
        // or the state changes.
        int firstValue = (Integer) first;
        int secondValue = (Integer) second;
        model.setPosition(firstValue, secondValue);
        dialogOpen.setValue(false);
        return Unit.INSTANCE;
    }
}
