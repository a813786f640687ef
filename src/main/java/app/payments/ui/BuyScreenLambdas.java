/*
 * One Function2 class serves three composable bodies, chosen by kind. Kind 0 renders BuyScreen
 * with sample data, kind 1 renders CvcInfo, and any other value renders BuySuccessScreen with an
 * empty ApiState. Each branch skips when Compose allows, opens a trace section only while tracing
 * is on, calls its content, then closes the trace. BuyScreenComposables and BuySuccessComposables
 * wrap the three static instances.
 */
package app.payments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.auth2.AuthState;
import app.loading.ProviderFactory;
import app.util2.AppUtils3;
import app.deal2.DealItem;
import app.deal2.DealPrice;
import payments.model.DiscountConversionResult;
import state.ApiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BuyScreenLambdas implements Function2 {
    public static final BuyScreenLambdas buyLambda1 = new BuyScreenLambdas(0);
    public static final BuyScreenLambdas buyLambda2 = new BuyScreenLambdas(1);
    public static final BuyScreenLambdas buySuccessLambda1 = new BuyScreenLambdas(2);
    /**
     * Fixed at construction. Values 0 and 1 select the first two branches; every other value
     * selects the default branch.
     */
    public final int kind;

    public BuyScreenLambdas(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                // The low two bits equal 2 when bit 1 is set and the force bit 0 is clear.
                // Together with getSkipping(), this lets an unchanged call jump to the group end
                // without rendering.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Trace start and end are each guarded by isTraceInProgress, so nothing is
                // recorded when no trace is running. The key matches the one in
                // BuyScreenComposables.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-742002435, changed, -1, "com.example.app.features.payments.domain.ComposableSingletons$BuyScreenKt.lambda-1.<anonymous> (BuyScreen.kt:60)");
                }
                DealItem dealItem = AppUtils3.INSTANCE.sampleProduct();
                // sampleProduct() is called a second time here to get a price. get(0) throws if
                // that product has no prices.
                DealPrice dealPrice = (DealPrice) AppUtils3.INSTANCE.sampleProduct().getPrices().get(0);
                // Passes fixed values: a new AuthState, price 12.0, an empty name and a discount
                // of 0.0. The literal 265608 is the changed flags.
                BuyScreenKt.BuyScreen(new AuthState(), dealItem, 12.0, "", dealPrice, new DiscountConversionResult(Double.valueOf(0.0), ""), composer, 265608);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                int changed2 = ((Number) second).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(541514756, changed2, -1, "com.example.app.features.payments.domain.ComposableSingletons$BuyScreenKt.lambda-2.<anonymous> (BuyScreen.kt:364)");
                }
                CvcInfoKt.CvcInfo(composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) first;
                int changed3 = ((Number) second).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(111943795, changed3, -1, "com.example.app.features.payments.domain.ComposableSingletons$BuySuccessScreenKt.lambda-1.<anonymous> (BuySuccessScreen.kt:52)");
                }
                ApiState apiState = new ApiState((Object) null, (String) null, (String) null);
                // The replace group keyed 535618960 wraps the remember step. rememberedValue
                // returns Composer.Companion.getEmpty() until a value is stored, so
                // ProviderFactory(10) is created on the first composition and reused afterwards.
                composer3.startReplaceGroup(535618960);
                Object rememberedValue = composer3.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ProviderFactory(10);
                    composer3.updateRememberedValue(rememberedValue);
                }
                Function0 onDone = (Function0) rememberedValue;
                composer3.endReplaceGroup();
                BuySuccessScreenKt.BuySuccessScreen(0, false, apiState, false, onDone, composer3, 27654, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
