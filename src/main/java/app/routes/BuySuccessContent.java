/*
 * Draws the content of a purchase-success screen. It shows a loader driven by the payment history
 * transaction and, inside it, a subscription content lambda built from the other captured values.
 * It holds no state of its own; every field is passed straight through on each composition.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.loading.SubscriptionState;
import app.ui.components.LoaderScreenKt;
import app.deals.DealRepository;
import app.deal2.DealItem;
import app.payments.PaymentsState;
import state.RequestState;
import subscription.ui.SubscriptionContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuySuccessContent implements Function2 {
    public final PaymentsState product;
    public final DealItem dialogState;
    public final SubscriptionState repository;
    public final MutableState loadingSubscription;
    public final RequestState tracker;
    public final DealRepository api;
    public final String message;

    public BuySuccessContent(PaymentsState paymentsState, DealItem dealItem, SubscriptionState subscriptionState, MutableState mutableState, RequestState requestState, DealRepository dealRepository, String str) {
        this.product = paymentsState;
        this.dialogState = dealItem;
        this.repository = subscriptionState;
        this.loadingSubscription = mutableState;
        this.tracker = requestState;
        this.api = dealRepository;
        this.message = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the changed mask equal 2 and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1388557412, intValue, -1, "com.example.m.android.routes.BuySuccessRoute.<anonymous> (BuySuccessRoute.kt:105)");
            }
            // The inner content is wrapped with rememberComposableLambda, so one lambda instance
            // survives recomposition while its body is refreshed with a new
            // SubscriptionContentLambda holding the current fields. The loader gets false and null
            // for its second and third arguments.
            LoaderScreenKt.LoaderScreen(this.product.getHistoryTransaction(), false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-288183339, true, new SubscriptionContentLambda(this.dialogState, this.repository, this.loadingSubscription, this.tracker, this.api, this.message), composer, 54), composer, 3080, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
