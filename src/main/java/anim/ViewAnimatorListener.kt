package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.belmefen.sdk.MessageActivity

/**
 * Kind 3: shows the message screen's error layout before it fades in ([show]) and hides it after
 * it fades out.
 */
class ViewAnimatorListener(val kind: Int, val show: Boolean, val activity: MessageActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (show) activity.errorLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!show) activity.errorLayout.visibility = View.GONE
    }
}
