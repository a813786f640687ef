/*
 * Finishes a swipe-to-dismiss when the slide-out animation ends. It hides the message view's root
 * layout, posts a DelayedAction for it on the main looper, and resets the swiped view's alpha,
 * translation and layout height so it can show again.
 */
package app.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.marigold.inapp.DelayedAction
import app.marigold.inapp.MessageView

class SwipeEndListener(
    private val touchListener: SwipeTouchListener,
    private val layoutParams: ViewGroup.LayoutParams,
    private val height: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Throws ClassCastException unless the wrapped value is a MessageView.
        val messageView = touchListener.callbacks.value as MessageView
        messageView.rootLayout.visibility = View.GONE
        Handler(Looper.getMainLooper()).post(DelayedAction(messageView, 0))

        // Reset the view and restore its layout height
        touchListener.view.alpha = 1f
        touchListener.view.translationX = 0f
        layoutParams.height = height
        touchListener.view.layoutParams = layoutParams
    }
}
