/*
 * Captures all eighteen arguments of a FormInputKt.formInput call together with two change masks
 * and a defaults mask, and replays the call with a new Composer when Compose restarts that input.
 * Nothing is computed here beyond the two mask updates, and every field is forwarded in declared
 * order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputThunk implements Function2 {
    public final String value;
    public final String label;
    public final float width;
    public final float height;
    public final ColorScheme colorScheme;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final boolean readOnly;
    public final String placeholder;
    public final boolean singleLine;
    /**
     * maxLines and minLines are adjacent ints, so swapping them in the constructor or in the call
     * still compiles.
     */
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    /**
     * Held as a plain int, as are imeAction and maxLength, and forwarded without any range check.
     */
    public final int keyboardType;
    public final boolean isError;
    public final int imeAction;
    public final int maxLength;
    public final Modifier modifier;
    public final int changed;
    /**
     * The callee takes two change masks, and this one fills the second slot.
     */
    public final int changed1;
    public final int defaults;

    public TextInputThunk(String value, String label, float width, float height, ColorScheme colorScheme, Function1 onValueChange, Function0 onClick, boolean readOnly, String placeholder, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, int keyboardType, boolean isError, int imeAction, int maxLength, Modifier modifier, int changed, int changed1, int defaults) {
        this.value = value;
        this.label = label;
        this.width = width;
        this.height = height;
        this.colorScheme = colorScheme;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.readOnly = readOnly;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.keyboardType = keyboardType;
        this.isError = isError;
        this.imeAction = imeAction;
        this.maxLength = maxLength;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the first mask gets bit 0 set before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is normalised as captured, without the extra bit; the Function2's second
        // argument feeds neither mask.
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        FormInputKt.formInput(this.value, this.label, this.width, this.height, this.colorScheme, this.onValueChange, this.onClick, this.readOnly, this.placeholder, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.keyboardType, this.isError, this.imeAction, this.maxLength, this.modifier, composer, updatedFlags, updatedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
