package app.payments.ui;

import app.analytics.Analytics;
import app.deal2.DealItem;
import app.payments.CheckoutViewModel;
import app.payments.PaymentsState;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import payments.model.RemotePaymentRequest;

/**
 * Click handler for the buy button. Branch 0 pays with credits, and any other value pays with the
 * saved card.
 */
public final class BuyClickTracker implements Function0 {

    public final /* synthetic */ int branch;

    public final /* synthetic */ CheckoutViewModel viewModel;

    public final /* synthetic */ DealItem deal;

    public BuyClickTracker(CheckoutViewModel viewModel, DealItem deal, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.deal = deal;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                CheckoutViewModel viewModel = this.viewModel;
                // Credits carry no card reference. The order is submitted before the event is
                // tracked, so if submitOrder throws, no click event is sent.
                viewModel.submitOrder(RemotePaymentRequest.of(viewModel.buildRequest(), "credits", null, null, null, null, null, null, null, null, null, 262127));
                Analytics.track(MapsKt.mapOf(
                        TuplesKt.to("ename", "bp_clickBuy"),
                        TuplesKt.to("etype", "click"),
                        TuplesKt.to("payment_type", "credits"),
                        TuplesKt.to("deal_key", this.deal.dealKey),
                        TuplesKt.to("is_ir", String.valueOf(this.deal.isInstantRedeem)),
                        TuplesKt.to("pipe_id", String.valueOf(this.deal.parentRealId))
                ));
                return Unit.INSTANCE;
            default:
                CheckoutViewModel viewModel2 = this.viewModel;
                // The card reference is read from the current state value at click time, not when
                // this handler was built.
                viewModel2.submitOrder(RemotePaymentRequest.of(viewModel2.buildRequest(), "saved", ((PaymentsState) viewModel2.uiState.stateFlow.getValue()).activePaymentCardRef, null, null, null, null, null, null, null, null, 261871));
                Analytics.track(MapsKt.mapOf(
                        TuplesKt.to("ename", "bp_clickBuy"),
                        TuplesKt.to("etype", "click"),
                        TuplesKt.to("payment_type", "saved"),
                        TuplesKt.to("deal_key", this.deal.dealKey),
                        TuplesKt.to("is_ir", String.valueOf(this.deal.isInstantRedeem)),
                        TuplesKt.to("pipe_id", String.valueOf(this.deal.parentRealId))
                ));
                return Unit.INSTANCE;
        }
    }
}
