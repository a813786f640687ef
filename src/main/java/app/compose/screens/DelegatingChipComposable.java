/*
 * Restart callback that lets Compose call RatingBar again with the style, enabled flag, label and
 * onClick captured at construction, plus the Composer it is handed.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingChipComposable implements Function2 {
    public final int style;
    public final boolean enabled;
    public final String label;
    public final Function1 onClick;
    public final int changedFlags;

    public DelegatingChipComposable(int style, boolean enabled, String label, Function1 onClick, int changedFlags) {
        this.style = style;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        RatingBarKt.RatingBar(this.style, this.enabled, this.label, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
