/*
 * Supplies the two nested composable bodies of the web payment route, and mode picks which one
 * runs. The outer body reads the transaction request state and passes it to LoaderScreen. With it
 * go a navigator action remembered per navigator and a remembered mode-0 copy of this class as the
 * content. The inner body renders WebPaymentScreen with the amount and two callbacks. One is a
 * BuyResponseCallback built from the navigator, checkout state and controller; the other is a
 * RetryAction that resets the controller and pops the back stack. Both callbacks are remembered,
 * so the same objects are reused across recompositions until one of their inputs changes.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.nav.RouteNavigator;
import app.nav.compose.ReceiverActionFunction;
import app.payments.CheckoutViewModel;
import app.payments.PaymentsState;
import app.payments.ui.WebPaymentScreenKt;
import app.ui.components.LoaderScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import state.RequestState;

public final class WebPaymentContent implements Function2 {

    /**
     * 0 selects the payment screen body and any other value the loader body.
     */
    public final int mode;

    /**
     * Passed only to the response callback in the screen body, and forwarded from the loader body
     * to the inner instance.
     */
    public final PaymentsState checkoutState;

    public final RouteNavigator navigator;

    /**
     * Feeds both the transaction state read by the loader and the payment screen itself.
     */
    public final PaymentsState paymentState;

    public final CheckoutViewModel controller;

    /**
     * The screen body reads this field directly rather than taking it as a parameter.
     */
    public final double amount;

    // Inner content: the web payment screen itself
    public WebPaymentContent(PaymentsState walletLifecycleState, double totalAmount, RouteNavigator scope, PaymentsState checkoutState, CheckoutViewModel controller) {
        // The two constructors differ only in whether the amount or the navigator comes second,
        // and that argument order alone decides the mode.
        this.mode = 0;
        this.paymentState = walletLifecycleState;
        this.amount = totalAmount;
        this.navigator = scope;
        this.checkoutState = checkoutState;
        this.controller = controller;
    }

    // Outer content: the loader wrapping the web payment screen
    public WebPaymentContent(PaymentsState walletLifecycleState, RouteNavigator scope, double totalAmount, PaymentsState checkoutState, CheckoutViewModel controller) {
        // Mode 1 marks the outer instance that HomePage-style routes place around the loader; its
        // amount is handed on to the mode-0 copy.
        this.mode = 1;
        this.paymentState = walletLifecycleState;
        this.navigator = scope;
        this.amount = totalAmount;
        this.checkoutState = checkoutState;
        this.controller = controller;
    }

    /**
     * Screen body. The amount comes from this.amount, and the other values arrive as arguments.
     */
    private final Object invoke$lambda$2$lambda$1(PaymentsState walletState, RouteNavigator scope, PaymentsState paymentsState, CheckoutViewModel controller, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-799336961, i, -1, "com.gogroopie.m.android.routes.WebPaymentRoute.<anonymous>.<anonymous> (WebPaymentRoute.kt:34)");
            }
            composer.startReplaceGroup(415224876);
            boolean zChanged = composer.changedInstance(scope);
            // The callback is rebuilt when any of its three inputs changes instance; otherwise the
            // stored object is passed again.
            boolean zChanged2 = zChanged | composer.changedInstance(paymentsState);
            boolean zChanged3 = zChanged2 | composer.changedInstance(controller);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged3 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new BuyResponseCallback(scope, paymentsState, controller);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function2 function2 = (Function2) objRememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(415243577);
            // Mode 1 of RetryAction. RetryAction runs reset and then popBackStack for every mode,
            // so the number only tells call sites apart.
            boolean zChanged4 = composer.changedInstance(controller) | composer.changedInstance(scope);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged4 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new RetryAction(controller, scope, 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function02 = (Function0) objRememberedValue2;
            composer.endReplaceGroup();
            // Both callbacks are taken from the remembered slots above, not created on this line,
            // so they keep their identity between recompositions.
            WebPaymentScreenKt.WebPaymentScreen(walletState, this.amount, function2, function02, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$3(PaymentsState walletLifecycleState, RouteNavigator scope, double totalAmount, PaymentsState paymentsState, CheckoutViewModel controller, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(877403790, i, -1, "com.gogroopie.m.android.routes.WebPaymentRoute.<anonymous> (WebPaymentRoute.kt:30)");
            }
            // The transaction state is read on each composition of the loader body and decides
            // what LoaderScreen shows.
            RequestState transactionState = walletLifecycleState.getTransaction();
            composer.startReplaceGroup(-1979332972);
            boolean zChanged = composer.changedInstance(scope);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // Remembered per navigator instance and handed to LoaderScreen as its third
                // argument, cast to Function0.
                objRememberedValue = new ReceiverActionFunction(scope, 22);
                composer.updateRememberedValue(objRememberedValue);
            }
            KFunction kFunction = (KFunction) objRememberedValue;
            composer.endReplaceGroup();
            Function0 function0 = (Function0) kFunction;
            // The content is a fresh mode-0 WebPaymentContent, remembered under the key the screen
            // body uses in its trace.
            LoaderScreenKt.LoaderScreen(transactionState, false, function0, (Function2) ComposableLambdaKt.rememberComposableLambda(-799336961, true, new WebPaymentContent(walletLifecycleState, totalAmount, scope, paymentsState, controller), composer, 54), composer, 3072, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object i) {
        // Non-zero modes run the loader body. The arguments must be a Composer and a Number, or
        // the casts throw.
        switch (this.mode) {
            case 0:
                return this.invoke$lambda$2$lambda$1(this.paymentState,
                        this.navigator,
                        this.checkoutState,
                        this.controller,
                        (Composer) value,
                        ((Number) i).intValue());
            default:
                return this.invoke$lambda$3(this.paymentState,
                        this.navigator,
                        this.amount,
                        this.checkoutState,
                        this.controller,
                        (Composer) value, ((Number) i).intValue());
        }
    }
}
