/*
 * Runs one view action picked by kind: 0 requests focus, 1 shows the soft keyboard for the view,
 * and any other value requests a new layout pass.
 */
package app.auth.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.view.requestFocus();
                return;
            case 1:
                View view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            default:
                this.view.requestLayout();
                return;
        }
    }
}
