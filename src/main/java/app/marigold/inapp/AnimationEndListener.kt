/*
 * Removes a message view once its animation ends, by posting DelayedAction code 3 to the view's
 * handler.
 */
package app.marigold.inapp

import android.view.animation.Animation

class AnimationEndListener(private val notificationView: MessageView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // Code 3 matches no explicit case in DelayedAction, so it takes the else branch, which
        // removes the root layout.
        notificationView.mainHandler.post(DelayedAction(notificationView, 3))
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
