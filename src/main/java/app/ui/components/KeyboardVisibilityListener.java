/*
 * On each global layout pass, compares the window's visible frame with the root view's height and
 * stores Opened or Closed into a shared state for Compose to observe.
 */
package app.ui.components;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final MutableState keyboardState;

    public KeyboardVisibilityListener(View view, MutableState keyboardState) {
        this.view = view;
        this.keyboardState = keyboardState;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        View view = this.view;
        view.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = view.getRootView().getHeight();
        KeyboardState state;
        // The keyboard counts as open when it covers more than 15% of the root view.
        if ((double) (rootHeight - visibleFrame.bottom) > (double) rootHeight * 0.15D) {
            state = KeyboardState.Opened;
        } else {
            state = KeyboardState.Closed;
        }

        this.keyboardState.setValue(state);
    }
}
