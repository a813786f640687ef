/*
 * Runs one step of a message view's show-and-hide cycle on the view's handler, chosen by an
 * integer code. Code 0 and any unknown code remove the root layout from the window manager, 1
 * repositions the view and slides its content in, and 2 shows the message once the anchor view is
 * attached to a window.
 */
package app.marigold.inapp

import android.view.animation.AnimationUtils

class DelayedAction(private val view: MessageView, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // removeView throws for a view that is not attached to the window manager, hence
                // the window-token check first.
                if (view.rootLayout.windowToken != null) {
                    view.windowManager.removeView(view.rootLayout)
                }
            }
            1 -> {
                view.updatePosition()
                val slideIn = AnimationUtils.loadAnimation(view.context, android.R.anim.slide_in_left)
                slideIn.duration = 250L

                val contentView = view.rootLayout.getChildAt(0)
                if (contentView != null) {
                    contentView.startAnimation(slideIn)
                    contentView.alpha = 1.0f
                }
            }
            2 -> {
                if (view.anchorView.windowToken != null) {
                    view.setMessageVisible(true)
                } else {
                    // While the anchor has no window token yet, this posts a fresh code-2 action
                    // every 100 ms and repeats until the anchor is attached.
                    view.mainHandler.postDelayed(DelayedAction(view, 2), 100L)
                }
            }
            else -> {
                if (view.rootLayout.windowToken != null) {
                    view.windowManager.removeView(view.rootLayout)
                }
            }
        }
    }
}
