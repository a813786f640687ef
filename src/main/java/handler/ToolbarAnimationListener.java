/*
 * Handles animation end for a DecorActionBar, with mode choosing the path. With mode 0, it undoes
 * content translations, sets the container to GONE, clears the current animator, delivers any
 * pending action-mode callback, and then passes the overlay layout to Y_2.Y. With any other mode,
 * it only clears the animator and requests a new layout of the container.
 */
package handler;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.Y_2;

import support.RoomBuilderFactory;

public final class ToolbarAnimationListener extends RoomBuilderFactory {
    public final int mode;
    public final DecorActionBar owner;

    public ToolbarAnimationListener(DecorActionBar owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd() {
        switch (mode) {
            case 0: {
                final DecorActionBar owner = this.owner;
                // Translations are reset only when content animations are on and a content view
                // exists; the container is then set to GONE (visibility 8) either way.
                if (owner.contentAnimations) {
                    final View contentView = owner.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        owner.container.setTranslationY(0.0f);
                    }
                }
                owner.container.setVisibility(8);
                owner.container.setTransitioning(false);
                owner.currentAnimator = null;
                final ActionMode.Callback modeCallback = owner.pendingModeCallback;
                // The pending callback gets the pending action mode, and then both fields are
                // cleared so a later animation end cannot deliver them again.
                if (modeCallback != null) {
                    modeCallback.a(owner.pendingActionMode);
                    owner.pendingActionMode = null;
                    owner.pendingModeCallback = null;
                }
                final ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
                if (overlayLayout != null) {
                    Y_2.Y(overlayLayout);
                    return;
                }
                return;
            }
            default: {
                final DecorActionBar owner2 = this.owner;
                owner2.currentAnimator = null;
                owner2.container.requestLayout();
            }
        }
    }
}
