/*
 * Supplies the two nested composable bodies of the buy route as one Function2, and mode picks
 * which one runs. The outer body (mode 1) shows LoaderScreen, driven by the deal detail's
 * selected-deal state. As that loader's content slot it hands over a new remembered instance in
 * mode 0. The inner body reads the selected price and the discount conversion result each time it
 * composes, then renders BuyScreen. Both bodies use the same six values, stored once in final
 * fields and passed unchanged from the outer layer to the inner one.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.auth2.AuthState;
import app.dealdetail.DealDetailState;
import app.deal2.DealItem;
import app.deal2.DealPrice;
import app.payments.PaymentsState;
import app.payments.ui.BuyScreenKt;
import app.ui.components.LoaderScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import payments.model.DiscountConversionResult;

public final class BuyRouteContent implements Function2 {

    /**
     * 0 selects the buy screen body and any other value selects the loader body. Only the
     * constructor that was called sets it, so the two constructors differ by argument order alone.
     */
    public final int mode;

    public final AuthState uiState;

    public final DealItem options;

    /**
     * Passed unchanged to BuyScreen as its third argument.
     */
    public final double price;

    public final String productId;

    public final PaymentsState navigation;

    public final DealDetailState viewModel;

    // Inner content: the buy screen itself
    public BuyRouteContent(AuthState authState, DealItem dealItem, double d2, String productId, DealDetailState paymentsViewModel, PaymentsState navigationState) {
        // Mode 0 is fixed here. A call that passes the DealDetailState first reaches the other
        // constructor and gets the loader body instead.
        this.mode = 0;
        this.uiState = authState;
        this.options = dealItem;
        this.price = d2;
        this.productId = productId;
        this.viewModel = paymentsViewModel;
        this.navigation = navigationState;
    }

    // Outer content: the loader wrapping the buy screen
    public BuyRouteContent(DealDetailState paymentsViewModel, AuthState authState, DealItem dealItem, double d2, String productId, PaymentsState navigationState) {
        // Mode 1 is fixed here, and this instance is the one the route places around the loader.
        this.mode = 1;
        this.viewModel = paymentsViewModel;
        this.uiState = authState;
        this.options = dealItem;
        this.price = d2;
        this.productId = productId;
        this.navigation = navigationState;
    }

    /**
     * Buy screen body. It is skipped when the flags report no change and the composer is skipping,
     * and it still returns Unit so invoke always has a value.
     */
    private final Object invoke$lambda$0(AuthState authState, DealItem dealItem, double d2, String str, DealDetailState dealDetailState, PaymentsState paymentsState, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1895336453, i, -1, "com.gogroopie.m.android.routes.BuyRoute.<anonymous>.<anonymous> (BuyRoute.kt:162)");
            }
            // Both values come from the state holders each time this body composes rather than at
            // construction, so they reflect the current selection and conversion result.
            DealPrice selectedPackage = dealDetailState.getSelectedPrice();
            DiscountConversionResult discountConversionResult = paymentsState.getDiscountConversionResult();
            BuyScreenKt.BuyScreen(authState, dealItem, d2, str, selectedPackage, discountConversionResult, composer, 262152);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Loader body. The selected deal state decides what LoaderScreen shows, and the buy screen
     * appears only through the content slot built below.
     */
    private final Object invoke$lambda$1(DealDetailState dealDetailState, AuthState authState, DealItem dealItem, double d2, String str, PaymentsState paymentsState, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-830860086, i, -1, "com.gogroopie.m.android.routes.BuyRoute.<anonymous> (BuyRoute.kt:161)");
            }
            // The content lambda is remembered under the same key the inner body's trace uses. It
            // is a fresh BuyRouteContent in mode 0 carrying the same captured values.
            LoaderScreenKt.LoaderScreen(dealDetailState.getSelectedDealState(), false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1895336453, true, new BuyRouteContent(authState, dealItem, d2, str, dealDetailState, paymentsState), composer, 54), composer, 3080, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {

        // Any mode other than 0 falls to the loader body. Both arguments are cast to Composer and
        // Number, so other types throw ClassCastException.
        switch (this.mode) {

            case 0:
                return this.invoke$lambda$0(this.uiState,
                        this.options,
                        this.price,
                        this.productId,
                        this.viewModel,
                        this.navigation,
                        (Composer) obj, ((Number) obj2).intValue());
            default:
                return this.invoke$lambda$1(this.viewModel,
                        this.uiState,
                        this.options,
                        this.price,
                        this.productId,
                        this.navigation,
                        (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
