/*
 * Re-invokes ClickableHtmlTextKt.htmlText with a stored HTML string and three colours, giving
 * Compose a replayable lambda for that composable; it carries only a change mask and no defaults
 * mask.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorThunk implements Function2 {
    public final String html;
    public final long textColor;
    public final long linkColor;
    public final long backgroundColor;
    public final int changed;

    public ColorThunk(String html, long textColor, long linkColor, long backgroundColor, int changed) {
        this.html = html;
        this.textColor = textColor;
        this.linkColor = linkColor;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask is the captured value with bit 0 set, passed through updateChangedFlags; the
        // incoming second argument plays no part.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long linkColor = this.linkColor;
        long backgroundColor = this.backgroundColor;
        ClickableHtmlTextKt.htmlText(this.html, this.textColor, linkColor, backgroundColor, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
