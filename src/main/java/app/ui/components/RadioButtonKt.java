package app.ui.components;

import androidx.compose.runtime.Composer;

/**
 * The name under which ComposableThunkFlags restarts the radio button; the composable itself is
 * RadioButton in GGRadioButton.kt.
 */
public final class RadioButtonKt {
    private RadioButtonKt() {
    }

    public static void RadioButton(boolean selected, boolean disabled, Composer composer, int changed, int defaults) {
        GGRadioButtonKt.RadioButton(selected, disabled, composer, changed, defaults);
    }
}
