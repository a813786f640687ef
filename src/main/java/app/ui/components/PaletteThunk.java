/*
 * Holds one BubblePageScreenKt.BubblePageScreen call: an alert level, five strings, a click
 * callback and a visibility flag. invoke hands all of them back together with the Composer, so
 * Compose can re-run that screen on restart.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import alerts.AlertLevel;

public final class PaletteThunk implements Function2 {
    public final AlertLevel level;
    public final String title;
    public final String message;
    public final String primaryText;
    public final String secondaryText;
    public final String footerText;
    public final Function0 onClick;
    /**
     * Forwarded as captured; a replay uses the value from the original call.
     */
    public final boolean visible;
    public final int changed;
    public final int defaults;

    public PaletteThunk(AlertLevel level, String title, String message, String primaryText, String secondaryText, String footerText, Function0 onClick, boolean visible, int changed, int defaults) {
        this.level = level;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerText = footerText;
        this.onClick = onClick;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets bit 0 in the captured change mask before updateChangedFlags, so the forwarded flags
        // are nonzero; the defaults mask passes through unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BubblePageScreenKt.BubblePageScreen(this.level, this.title, this.message, this.primaryText, this.secondaryText, this.footerText, this.onClick, this.visible, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
