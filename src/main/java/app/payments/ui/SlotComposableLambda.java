/*
 * Supplies composable content for several screens through one Function2, choosing the body by
 * caseIndex. The bodies are: a payment tab, a message with a "Got it" button tied to the checkout
 * view model, a request-result dialog, an icon button for a deal, a loader screen driven by a
 * categories request, a subscribe screen, and a message with a "Got it" button tied to the cart
 * controller. Every case follows the same pattern: it skips when allowed, otherwise builds or
 * reuses one callback in a remembered slot and passes it, together with casts of the stored
 * arguments, to a composable.
 */
package app.payments.ui;

import app.compose.ComposeCalls;

import android.content.Context;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.auth2.AuthState;
import app.compose.screens.DialogContentLambda;
import app.deal.block.DealBlockLambda;
import app.deal2.DealItem;
import app.loading.CartController;
import app.loading.SubscriptionState;
import app.nav.compose.ReceiverActionFunction;
import app.payments.CheckoutViewModel;
import app.payments.PaymentsState;
import app.profile.model.UserProfile;
import app.profile.model.UserProfileData;
import app.routes.DealDetailComposables;
import app.subscribe.SubscribeScreenKt;
import app.subscriptions.ui.CategorySelectionAction;
import app.ui.components.BorderButtonKt;
import app.ui.components.DialogComposables;
import app.ui.components.LoaderScreenKt;
import app.ui.components.MessageType;
import app.nav.RouteNavigator;
import app.settings.AppSettings;
import app.settings.CategoriesState;
import state.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class SlotComposableLambda implements Function2 {

    /**
     * Values 0 to 5 pick specific bodies, and every other value falls through to the
     * cart-controller message body. The DealItem constructor always sets 3.
     */
    public final /* synthetic */ int caseIndex;

    /**
     * Cast per case to CheckoutViewModel (0 and 1), RequestState (2), Context (3), CategoriesState
     * (4), AuthState (5) or CartController (default); a mismatch throws ClassCastException only
     * when invoke runs.
     */
    public final /* synthetic */ Object contentArg;

    /**
     * Cast per case to PaymentsState (0), a MutableState read as text (1 and default) or as a
     * Boolean (2), UserProfileData (3), RouteNavigator (4) or SubscriptionState (5).
     */
    public final /* synthetic */ Object stateArg;

    /**
     * Cast per case to DealItem (0 and 3), a MutableState given to the button action (1 and
     * default), a Function0 for the dialog content (2), AppSettings (4) or CartController (5).
     */
    public final /* synthetic */ Object extraArg;

    public SlotComposableLambda(Object contentArg, Object stateArg, Object extraArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contentArg = contentArg;
        this.stateArg = stateArg;
        this.extraArg = extraArg;
    }

    /**
     * Puts the deal in extraArg, the context in contentArg and the profile data in stateArg,
     * matching the casts in case 3.
     */
    public SlotComposableLambda(DealItem dealItem, Context context, UserProfileData userProfileData) {
        this.caseIndex = 3;
        this.extraArg = dealItem;
        this.contentArg = context;
        this.stateArg = userProfileData;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseIndex) {
            case 0:
                Composer $composer = (Composer) arg0;
                int $changed = ((Number) arg1).intValue();
                // Same skip rule in every case: the body is skipped only when the low two bits of
                // the flags equal 2 and the composer is skipping.
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-449490718, $changed, -1, "com.gogroopie.m.features.payments.domain.BuyScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BuyScreen.kt:308)");
                    }
                    $composer.startReplaceGroup(-62956522);
                    // The callback bound to the view model is rebuilt only for a different view
                    // model instance; otherwise the remembered one goes to the tab along with the
                    // loading flag from the payments state.
                    boolean invalid$iv = $composer.changedInstance((CheckoutViewModel) this.contentArg);
                    Object it$iv = $composer.rememberedValue();
                    if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ReceiverActionFunction((Object) (CheckoutViewModel) this.contentArg, 4);
                        $composer.updateRememberedValue(it$iv);
                    }
                    KFunction kFunction = (KFunction) it$iv;
                    $composer.endReplaceGroup();
                    PaypalTabContentKt.PaypalTabContent(((PaymentsState) this.stateArg).isLoading(), (DealItem) this.extraArg, (Function0) kFunction, $composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) arg0;
                int $changed2 = ((Number) arg1).intValue();
                if ((($changed2 & 3) != 2) || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1826577285, $changed2, -1, "com.gogroopie.m.features.payments.domain.BuyScreen.<anonymous>.<anonymous> (BuyScreen.kt:371)");
                    }
                    // Shows the text held in stateArg at 16 sp; because getValue is read during
                    // composition, this content recomposes when that state changes.
                    ComposeCalls.Text__4IGK_g((String) ((MutableState) this.stateArg).getValue(), null, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3072, 0, 131062);
                    float space = (float) 10;
                    $composer2.startReplaceGroup(-2026254395);
                    boolean invalid$iv2 = $composer2.changedInstance((CheckoutViewModel) this.contentArg);
                    Object it$iv2 = $composer2.rememberedValue();
                    if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                        // The action is keyed only on the view model instance, so the MutableState
                        // in extraArg is captured when the action is created and is not checked
                        // again.
                        it$iv2 = new DiscountActionFunction((CheckoutViewModel) this.contentArg, (MutableState) this.extraArg, 1);
                        $composer2.updateRememberedValue(it$iv2);
                    }
                    final Function0 function0 = (Function0) it$iv2;
                    $composer2.endReplaceGroup();
                    BorderButtonKt.BorderButton("Got it", 0.0f, false, space, 0.0f, 0L, 0L, false, function0, $composer2, 3078, 246);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) arg0;
                int $changed3 = ((Number) arg1).intValue();
                if ((($changed3 & 3) != 2) || !$composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(904540415, $changed3, -1, "com.gogroopie.m.features.profile.domain.feedback.FeedbackScreen.<anonymous> (FeedbackScreen.kt:169)");
                    }
                    // Request success chooses both the message and the SUCCESS or WARNING type;
                    // any request that does not report success shows the failure text.
                    String message = ((RequestState) this.contentArg).isSuccess() ? "Successfully Sent" : "Something went wrong";
                    // Whether the dialog is shown comes from the Boolean in stateArg; a null value
                    // there would throw when unboxed.
                    boolean show$delegate = ((Boolean) ((MutableState) this.stateArg).getValue()).booleanValue();
                    MessageType messageType = ((RequestState) this.contentArg).isSuccess() ? MessageType.SUCCESS : MessageType.WARNING;
                    $composer3.startReplaceGroup(-753280814);
                    Object it$iv3 = $composer3.rememberedValue();
                    // Remembered once without any input check, so the setter stays bound to the
                    // first MutableState this slot saw.
                    if (it$iv3 == Composer.Companion.getEmpty()) {
                        it$iv3 = new StateSetter((MutableState) this.stateArg, 13);
                        $composer3.updateRememberedValue(it$iv3);
                    }
                    Function0 onDismiss$iv = (Function0) it$iv3;
                    $composer3.endReplaceGroup();
                    // The dialog body is a remembered composable lambda wrapping the Function0
                    // from extraArg.
                    DialogComposables.showDialog(message, show$delegate, false, false, messageType, null, onDismiss$iv, (Function2) ComposableLambdaKt.rememberComposableLambda(469142019, true, new DialogContentLambda((Function0) this.extraArg), $composer3, 54), $composer3, 14155776, 44);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) arg0;
                int $changed4 = ((Number) arg1).intValue();
                if ((($changed4 & 3) != 2) || !$composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1164956411, $changed4, -1, "com.gogroopie.m.android.routes.DealDetailRoute.<anonymous> (DealDetailRoute.kt:86)");
                    }
                    $composer4.startReplaceGroup(992865920);
                    // Any change in the deal, context or profile data rebuilds the click callback.
                    // changed compares the deal and the profile by equality, while changedInstance
                    // compares the context by identity.
                    boolean invalid$iv3 = $composer4.changed((DealItem) this.extraArg) | $composer4.changedInstance((Context) this.contentArg) | $composer4.changed((UserProfileData) this.stateArg);
                    Object it$iv4 = $composer4.rememberedValue();
                    if (invalid$iv3 || it$iv4 == Composer.Companion.getEmpty()) {
                        it$iv4 = new DealBlockLambda((DealItem) this.extraArg, (Context) this.contentArg, (UserProfileData) this.stateArg, 4);
                        $composer4.updateRememberedValue(it$iv4);
                    }
                    Function0 onBackPress2$iv = (Function0) it$iv4;
                    $composer4.endReplaceGroup();
                    // The icon content is the shared dealDetailLambda, so only the click callback
                    // differs from one deal to another.
                    IconButtonKt.IconButton(onBackPress2$iv, null, false, null, null, (Function2) DealDetailComposables.dealDetailLambda, $composer4, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer $composer5 = (Composer) arg0;
                int $changed5 = ((Number) arg1).intValue();
                if ((($changed5 & 3) != 2) || !$composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-229059704, $changed5, -1, "com.gogroopie.m.android.routes.SegmentsRoute.<anonymous> (SegmentsRoute.kt:23)");
                    }
                    // LoaderScreen receives this request state, the callback bound to the
                    // navigator, and content built from the categories state and the settings.
                    RequestState requestState = ((CategoriesState) this.contentArg).getRequest();
                    $composer5.startReplaceGroup(1623999686);
                    boolean invalid$iv4 = $composer5.changedInstance((RouteNavigator) this.stateArg);
                    Object it$iv5 = $composer5.rememberedValue();
                    if (invalid$iv4 || it$iv5 == Composer.Companion.getEmpty()) {
                        it$iv5 = new ReceiverActionFunction((RouteNavigator) this.stateArg, 20);
                        $composer5.updateRememberedValue(it$iv5);
                    }
                    KFunction kFunction3 = (KFunction) it$iv5;
                    $composer5.endReplaceGroup();
                    // The content lambda is remembered under a fixed key and uses
                    // RouteContentLambda mode 2, which captures the categories state and the
                    // settings.
                    LoaderScreenKt.LoaderScreen(requestState, false, (Function0) kFunction3, (Function2) ComposableLambdaKt.rememberComposableLambda(-33541063, true, new RouteContentLambda(2, (CategoriesState) this.contentArg, (AppSettings) this.extraArg), $composer5, 54), $composer5, 3072, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer $composer6 = (Composer) arg0;
                int $changed6 = ((Number) arg1).intValue();
                if ((($changed6 & 3) != 2) || !$composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2027887050, $changed6, -1, "com.gogroopie.m.android.routes.SubscribeRoute.<anonymous> (SubscribeRoute.kt:27)");
                    }
                    UserProfile userProfile = (UserProfile) ((AuthState) this.contentArg).getProfileRequest().getData();
                    // isSubscribe is true only when the profile request has data and that data has
                    // a non-null profile; null data or a null profile gives false.
                    boolean isSubscribe = (userProfile != null ? userProfile.getProfile() : null) != null;
                    $composer6.startReplaceGroup(1144647584);
                    boolean invalid$iv5 = $composer6.changedInstance((CartController) this.extraArg);
                    Object it$iv6 = $composer6.rememberedValue();
                    if (invalid$iv5 || it$iv6 == Composer.Companion.getEmpty()) {
                        // Callback bound to the cart controller in extraArg, rebuilt only when a
                        // different instance arrives.
                        it$iv6 = new ReceiverActionFunction((CartController) this.extraArg, 21);
                        $composer6.updateRememberedValue(it$iv6);
                    }
                    KFunction kFunction4 = (KFunction) it$iv6;
                    $composer6.endReplaceGroup();
                    SubscribeScreenKt.SubscribeScreen(isSubscribe, (SubscriptionState) this.stateArg, (Function0) kFunction4, $composer6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer7 = (Composer) arg0;
                int $changed7 = ((Number) arg1).intValue();
                if ((($changed7 & 3) != 2) || !$composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1231982292, $changed7, -1, "com.gogroopie.m.features.subscriptions.domain.choose_category.ChooseCategoryScreen.<anonymous> (ChooseCategoryScreen.kt:161)");
                    }
                    // Mirrors case 1, except that the button action is a CategorySelectionAction
                    // built from the cart controller in contentArg instead of the checkout view
                    // model.
                    ComposeCalls.Text__4IGK_g((String) ((MutableState) this.stateArg).getValue(), null, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer7, 3072, 0, 131062);
                    float space2 = (float) 10;
                    $composer7.startReplaceGroup(1598824279);
                    boolean invalid$iv6 = $composer7.changedInstance((CartController) this.contentArg);
                    Object it$iv7 = $composer7.rememberedValue();
                    if (invalid$iv6 || it$iv7 == Composer.Companion.getEmpty()) {
                        it$iv7 = new CategorySelectionAction((CartController) this.contentArg, (MutableState) this.extraArg, 1);
                        $composer7.updateRememberedValue(it$iv7);
                    }
                    final Function0 function02 = (Function0) it$iv7;
                    $composer7.endReplaceGroup();
                    BorderButtonKt.BorderButton("Got it", 0.0f, false, space2, 0.0f, 0L, 0L, false, function02, $composer7, 3078, 246);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
