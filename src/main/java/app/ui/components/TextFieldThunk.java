/*
 * Stores the arguments of NotificationBubbleKt.notificationBubble: a title, a message, four
 * paddings, an alert level and a visibility flag. invoke feeds them back with a new Composer so
 * Compose can restart that bubble.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alerts.AlertLevel;

public final class TextFieldThunk implements Function2 {
    public final String title;
    public final String message;
    /**
     * Four float paddings in start, top, end, bottom order; the constructor and the call keep that
     * same order, and the compiler cannot catch a swap between them.
     */
    public final float startPadding;
    public final float topPadding;
    public final float endPadding;
    public final float bottomPadding;
    public final AlertLevel level;
    public final boolean visible;
    public final int changed;
    public final int defaults;

    public TextFieldThunk(String title, String message, float startPadding, float topPadding, float endPadding, float bottomPadding, AlertLevel level, boolean visible, int changed, int defaults) {
        this.title = title;
        this.message = message;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.bottomPadding = bottomPadding;
        this.level = level;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is set in the captured mask before updateChangedFlags, so the result is nonzero;
        // the defaults mask is forwarded unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NotificationBubbleKt.notificationBubble(this.title, this.message, this.startPadding, this.topPadding, this.endPadding, this.bottomPadding, this.level, this.visible, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
