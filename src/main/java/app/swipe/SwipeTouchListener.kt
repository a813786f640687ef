/*
 * Lets a view be swiped sideways to dismiss it. Down starts a VelocityTracker, and move decides
 * when a horizontal drag begins, then slides and fades the view. Up either animates the view off
 * one edge, leaving cleanup to SwipeEndListener, or springs it back; cancel springs it back. The
 * fields below hold the drag state, which every up and cancel resets, so moves and ups are ignored
 * until a new down creates a tracker.
 */
package app.swipe

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import app.misc.TaggedWrapper
import kotlin.math.max
import kotlin.math.min

class SwipeTouchListener(
    val view: View,
    val callbacks: TaggedWrapper
) : View.OnTouchListener {
    // Cached ViewConfiguration and system-wide constant values
    val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    /**
     * Flings must reach 16 times the system minimum, for example 800 px/s if the scaled minimum is
     * 50.
     */
    val minFlingVelocity = (ViewConfiguration.get(view.context).scaledMinimumFlingVelocity * 16)
    val maxFlingVelocity = ViewConfiguration.get(view.context).scaledMaximumFlingVelocity
    val animationDuration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    var viewWidth = 1// 1 and not 0 to prevent dividing by zero
    var downX = 0f
    var downY = 0f
    var swiping = false
    var swipingSlop = 0
    var velocityTracker: VelocityTracker? = null
    /**
     * Last horizontal drag distance; the next event's location is shifted by it before handling.
     */
    var translationX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        event.offsetLocation(translationX, 0f)
        with(view) {
            // The placeholder 1 is replaced by the real width on the first touch, and it is read
            // again while the width stays below 2.
            if (viewWidth < 2) {
                viewWidth = width
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Remember where the motion event started
                    downX = event.rawX
                    downY = event.rawY
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker?.addMovement(event)
                    // Returning false lets the view still receive the down for its own click and
                    // pressed handling.
                    return false
                }

                MotionEvent.ACTION_UP -> {
                    if (velocityTracker == null) {
                        return false
                    }
                    val deltaX = event.rawX - downX
                    velocityTracker!!.addMovement(event)
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val velocityX = velocityTracker!!.xVelocity
                    val absVelocityX = Math.abs(velocityX)
                    val absVelocityY = Math.abs(velocityTracker!!.yVelocity)
                    var dismiss = false
                    var dismissRight = false
                    // A drag past half the width dismisses in its own direction: with width 400, a
                    // deltaX of -250 dismisses to the left.
                    if (Math.abs(deltaX) > viewWidth / 2.0 && swiping) {
                        dismiss = true
                        dismissRight = deltaX > 0
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping
                    ) {
                        // Dismiss only if flinging in the same direction as dragging
                        dismiss = (velocityX < 0) == (deltaX < 0)
                        dismissRight = velocityTracker!!.xVelocity > 0
                    }
                    var consumed = true
                    // The end listener captures the current layout params and height so they can
                    // be restored after the view is hidden.
                    if (dismiss) {
                        // dismiss
                        animate()
                            .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                            .alpha(0f)
                            .setDuration(animationDuration)
                            .setListener(SwipeEndListener(this@SwipeTouchListener, layoutParams, height))
                    } else if (swiping) {
                        // cancel
                        animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(animationDuration)
                            .setListener(null)
                    } else {
                        // No swipe happened, so the up is left to the view, for example as a
                        // click.
                        consumed = false
                    }
                    velocityTracker?.recycle()
                    velocityTracker = null
                    // Qualified because inside with(view) a bare translationX would be the view's
                    // own property.
                    this@SwipeTouchListener.translationX = 0f
                    downX = 0f
                    downY = 0f
                    swiping = false
                    return consumed
                }

                MotionEvent.ACTION_CANCEL ->
                {
                    if (velocityTracker == null) {
                        return false
                    }
                    // Unlike up, cancel springs the view back even when no swipe had started, and
                    // then falls through to return false.
                    animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null)
                    velocityTracker?.recycle()
                    velocityTracker = null
                    this@SwipeTouchListener.translationX = 0f
                    downX = 0f
                    downY = 0f
                    swiping = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (velocityTracker == null) {
                        return false
                    }
                    velocityTracker!!.addMovement(event)
                    val deltaX = event.rawX - downX
                    val deltaY = event.rawY - downY
                    // A swipe starts once horizontal travel passes the slop and vertical travel is
                    // under half of it: with slop 16, deltaX 30 and deltaY 10 start one, but
                    // deltaY 20 does not.
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        swiping = true
                        swipingSlop = if (deltaX > 0) touchSlop else -touchSlop
                        // Keeps parents such as scrolling containers from intercepting the rest of
                        // the gesture.
                        view.parent.requestDisallowInterceptTouchEvent(true)

                        // Cancel the view's own touch handling
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action =
                            MotionEvent.ACTION_CANCEL or (event.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                        view.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                    // Once set, swiping stays true until up or cancel, even if later moves fall
                    // back inside the slop.
                    if (swiping) {
                        this@SwipeTouchListener.translationX = deltaX
                        // Subtracting the slop keeps the view from jumping when the swipe starts:
                        // at deltaX 30 with slop 16 it sits at 14.
                        view.translationX = deltaX - swipingSlop
                        // Alpha falls linearly to 0 at half the width: width 400 and deltaX 100
                        // give 0.5.
                        view.alpha = max(0f, min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth))
                        return true
                    }
                }
            }
            return false
        }
    }
}
