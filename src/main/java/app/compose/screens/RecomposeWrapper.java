/*
 * Restart callback shared by two screens, with kind fixed by the constructor used. Kind 0 holds a
 * UserOrder and a RequestState and redraws FeedbackScreen. Kind 1 holds a UserProfileData and an
 * extra Function1 and redraws RegistrationScreen. Both pass onEvent, onAction, the Composer
 * received by invoke, and the captured changedFlags with its lowest bit set through
 * updateChangedFlags.
 */
package app.compose.screens;

import app.profile.edit.RegistrationScreenKt;

import app.profile.model.UserOrder;
import app.profile.model.UserProfileData;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import state.RequestState;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final Object target;
    public final Function1 onEvent;
    public final Function0 onAction;
    /**
     * Holds the RequestState for kind 0 and the extra Function1 for kind 1; invoke casts it back
     * according to kind.
     */
    public final Object extra;
    public final int changedFlags;

    public RecomposeWrapper(UserOrder order, RequestState requestState, Function1 onEvent, Function0 onAction, int changedFlags) {
        this.kind = 0;
        this.target = order;
        this.extra = requestState;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }
    /**
     * The fourth parameter goes into extra and reaches RegistrationScreen as its fourth argument,
     * after onEvent and onAction.
     */
    public RecomposeWrapper(UserProfileData profileData, Function1 onEvent, Function0 onAction, Function1 function1, int changedFlags) {
        this.kind = 1;
        this.target = profileData;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.extra = function1;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                FeedbackScreenKt.FeedbackScreen((UserOrder) target, (RequestState) extra, onEvent, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                RegistrationScreenKt.RegistrationScreen((UserProfileData) target, onEvent, onAction, (Function1) extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
