/*
 * Restart callback for six composables that each take three arguments. Kind 0 calls DiscountForm,
 * 1 SavedCardsSlider, 2 profileEditForm, 3 showPaymentMethods, 4 DealExtraDetails, and any other
 * value ChooseCategoryScreen. The three arguments are stored as Object and cast per branch inside
 * invoke, so the caller must pair kind with matching types. A mismatch surfaces as
 * ClassCastException during recomposition.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dealdetail.ui.DealExtraDetailsKt;
import app.loading.SubscriptionState;
import app.nav.ListItem;
import app.profile.edit.ProfileEditFormKt;
import app.profile.model.UserProfileData;
import app.subscriptions.ui.ChooseCategoryScreenKt;
import app.ui.components.PaymentMethodsList;
import app.payments.CheckoutViewModel;
import app.deal2.DealItem;
import app.deal2.DealPrice;
import state.RequestState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Changed flags of the first call. invoke sets bit 0 and runs them through updateChangedFlags,
     * giving one value that every branch passes on.
     */
    public final int changedBits;

    public RecomposeWrapper(Object arg1, Object arg2, Object arg3, int changedBits, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        switch (kind) {
            case 0:
                DiscountFormKt.DiscountForm((CheckoutViewModel) arg1, (RequestState) arg2, (Function0) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                SavedCardsSliderKt.SavedCardsSlider((List) arg1, (Function1) arg2, (Function1) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ProfileEditFormKt.profileEditForm((UserProfileData) arg1, (Function4) arg2, (Function4) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                // For kind 3, arg2 is a ListItem and stays the second argument. arg1 is passed as
                // a List and arg3 as a Function1.
                ListItem listItem = (ListItem) arg2;
                PaymentMethodsList.showPaymentMethods((List) arg1, listItem, (Function1) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                DealExtraDetailsKt.DealExtraDetails((DealItem) arg1, (DealPrice) arg2, (Function0) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 4, negatives included, lands here. arg1 is cast to
            // SubscriptionState, and arg2 and arg3 are both cast to List.
            default:
                ChooseCategoryScreenKt.ChooseCategoryScreen((SubscriptionState) arg1, (List) arg2, (List) arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
