/*
 * Flow collector that turns notification events into pending values on an ActivityTracker. The
 * kind chosen at construction decides how each emitted value is read: 0 expects a Pair whose
 * second item is a Bundle, and any other kind expects a Triple carrying a Bundle and an
 * ActionInfo. Both paths store the bundle's "_nid" in pendingTitle and an event name in
 * pendingBody, replacing earlier values in those AtomicReferences. emit returns Unit.INSTANCE at
 * once and never suspends.
 */
package app.marigold.inapp;

import android.os.Bundle;

import actions.ActionState;

import kotlinx.coroutines.flow.FlowCollector;

import interaction.ActionInfo;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.messaging2.NotificationPayload;

public final class NotificationCollector implements FlowCollector {
    /**
     * 0 selects the tapped-notification branch; every other value selects the action branch.
     */
    public final int kind;
    /**
     * Receives the pending id and event name through its AtomicReferences.
     */
    public final ActivityTracker holder;

    public NotificationCollector(ActivityTracker holder, int n) {
        kind = n;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // 0: a tapped notification (Pair); otherwise a notification action (Triple)
        switch (kind) {
            case 0:
                {
                    Bundle bundle = (Bundle) ((Pair) value).getSecond();
                    new NotificationPayload(bundle);
                    ActivityTracker holder = this.holder;
                    // Notification id from the bundle; null if the key is absent.
                    holder.pendingTitle.set(bundle.getString("_nid"));

                    String category = bundle.getString("category");
                    String str;
                    // A category of "promo" gives "promo&notification_tapped"; a missing category
                    // gives "notification_tapped".
                    if (category == null || (str = category.concat("&notification_tapped")) == null) {
                        str = "notification_tapped";
                    }
                    holder.pendingBody.set(str);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Triple triple = (Triple) value;
                    Bundle bundle = (Bundle) triple.component2();
                    ActionInfo action = (ActionInfo) triple.component3();
                    // Actions in any state other than foreground leave the tracker untouched.
                    if (action.state == ActionState.ACTION_STATE_FOREGROUND) {
                        ActivityTracker holder = this.holder;
                        AtomicReference pendingTitle = holder.pendingTitle;
                        new NotificationPayload(bundle);
                        pendingTitle.set(bundle.getString("_nid"));
                        // Category "reply" with action "open" stores "reply&open".
                        holder.pendingBody.set(action.category + "&" + action.action);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
