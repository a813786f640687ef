/*
 * Handles a buy tap for one deal. It takes the payment request that the checkout view model
 * builds, replaces its payment type, submits the order and then logs a click event that carries
 * the deal's identifiers. The branch chosen at construction sets the payment type: 0 pays with
 * "credits" and keeps the request's own reference, and any other value pays with "saved" and uses
 * the active card reference from the current UI state. The order is submitted before the event is
 * tracked, so if submitOrder throws, no click event is logged.
 */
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

public final class BuyClickTracker implements Function0 {

    /**
     * Selects the body of invoke: 0 runs the credits path, and every other value runs the
     * saved-card path.
     */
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
                RemotePaymentRequest request = viewModel.buildPaymentRequest();
                // copy keeps every field of the built request except the payment type, which
                // becomes "credits"; the built request's reference passes through unchanged.
                viewModel.submitOrder(request.copy(request.getQuantity(), request.getPriceOption(), request.getId(), request.getAffiliate(), "credits", request.getInviter(), request.getSharer(), request.getCvc(), request.getReference(), request.getCode(), request.getCountry(), request.getCity(), request.getHouseNo(), request.getStreet(), request.getPostcode(), request.getDoSave(), request.getDiscountCode(), request.getDiscountAmount()));
                // This event map matches the saved-card one except for payment_type; is_ir and
                // pipe_id are turned into text with String.valueOf, so a null parent id is logged
                // as "null".
                Analytics.INSTANCE.track(MapsKt.mapOf(
                        TuplesKt.to("ename", "bp_clickBuy"),
                        TuplesKt.to("etype", "click"),
                        TuplesKt.to("payment_type", "credits"),
                        TuplesKt.to("deal_key", this.deal.getDealKey()),
                        TuplesKt.to("is_ir", String.valueOf(this.deal.isInstantRedeem())),
                        TuplesKt.to("pipe_id", String.valueOf(this.deal.getParentRealId()))
                ));
                return Unit.INSTANCE;
            default:
                CheckoutViewModel viewModel2 = this.viewModel;
                RemotePaymentRequest request2 = viewModel2.buildPaymentRequest();
                // Reads the active card reference from the UI state value at tap time, so it
                // reflects whichever card is selected when the button is pressed; the cast
                // requires the state holder to contain a PaymentsState.
                String reference = ((PaymentsState) viewModel2.getUiState().getValue()).getActivePaymentCardRef();
                // Same copy as the credits branch, except the payment type is "saved" and the
                // built request's reference is replaced by the active card reference read just
                // above.
                viewModel2.submitOrder(request2.copy(request2.getQuantity(), request2.getPriceOption(), request2.getId(), request2.getAffiliate(), "saved", request2.getInviter(), request2.getSharer(), request2.getCvc(), reference, request2.getCode(), request2.getCountry(), request2.getCity(), request2.getHouseNo(), request2.getStreet(), request2.getPostcode(), request2.getDoSave(), request2.getDiscountCode(), request2.getDiscountAmount()));
                Analytics.INSTANCE.track(MapsKt.mapOf(
                        TuplesKt.to("ename", "bp_clickBuy"),
                        TuplesKt.to("etype", "click"),
                        TuplesKt.to("payment_type", "saved"),
                        TuplesKt.to("deal_key", this.deal.getDealKey()),
                        TuplesKt.to("is_ir", String.valueOf(this.deal.isInstantRedeem())),
                        TuplesKt.to("pipe_id", String.valueOf(this.deal.getParentRealId()))
                ));
                return Unit.INSTANCE;
        }
    }
}
