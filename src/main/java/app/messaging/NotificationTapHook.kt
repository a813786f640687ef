package app.messaging

import android.content.Intent
import android.os.Bundle
import app.marigold.inapp.SdkController
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives notification taps (NotificationActivity) and hands them to the session tracking
 * through [tappedFlow] before opening the tapped target.
 */
class NotificationTapHook {
    val tappedFlow = MutableSharedFlow<Pair<Any?, Bundle>>(extraBufferCapacity = 16)
    val actionTappedFlow = MutableSharedFlow<Triple<Any?, Bundle, Any?>>(extraBufferCapacity = 16)

    fun handleIntent(intent: Intent) {
        val extras = intent.extras ?: Bundle()
        tappedFlow.tryEmit(Pair(SdkController.getInstance().context, extras))
        val target = extras.getParcelable<Intent>(EXTRA_TARGET) ?: return
        SdkController.getInstance().context?.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val EXTRA_TARGET = "com.belmefen.sdk.TARGET_INTENT"
    }
}
