package app.actions

import app.analytics.EventType
import app.analytics.SessionEvent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.firebase.ui.auth.viewmodel.ProviderSignInBase
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import app.messages.InAppMessage
import app.marigold.inapp.SdkController

/**
 * Click listener shared by the provider sign-in buttons (kind 0) and the
 * in-app message tap handler (any other kind).
 */
class ActionClickListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Kind 0 casts first to AuthMethodPickerActivity, second to ProviderSignInBase and third to
     * AuthUI.IdpConfig. Other kinds cast first to InAppMessage and third to Context. A mismatched
     * argument throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = first as AuthMethodPickerActivity
                // Sign-in starts only when a network is connected or connecting. A missing
                // ConnectivityManager or active network shows the notice instead.
                val connectivity = activity.applicationContext
                    .getSystemService("connectivity") as ConnectivityManager?
                if (connectivity != null && connectivity.activeNetworkInfo != null
                    && connectivity.activeNetworkInfo!!.isConnectedOrConnecting
                ) {
                    val authUi = activity.authUI
                    val providerId = (third as AuthUI.IdpConfig).providerId
                    val auth = authUi.auth
                    (second as ProviderSignInBase<*>).startSignIn(auth, activity, providerId)
                } else {
                    Snackbar.make(
                        activity.findViewById<View>(android.R.id.content)!!,
                        activity.getString(2131886251),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val message = first as InAppMessage
                val context = third as Context
                val messageId = message.messageId
                // The singleton is created on first use. sessionId is null when there is no
                // session tracker.
                if (SdkController.instance == null) {
                    SdkController.instance = SdkController()
                }
                val controller = SdkController.instance!!
                val sessionId = controller.sessionTracker?.sessionId?.get() as String?
                val event = SessionEvent(
                    code = EventType.MESSAGE_IN_APP_TAP,
                    sessionHash = sessionId,
                    messageId = messageId,
                )
                if (SdkController.instance == null) {
                    SdkController.instance = SdkController()
                }
                val logger = SdkController.instance!!
                // Posting runs asynchronously on the controller scope, so the broadcast below is
                // sent without waiting for the event to be logged. The session tracker stores it.
                logger.scope.value.launch(CoroutineName("log_session_event")) {
                    logger.sessionTracker?.processEvent(event)
                }
                // The broadcast stays inside this app process and carries the tapped message's id.
                val intent = Intent("com.belmefen.sdk.DISPLAY_STREAM")
                intent.putExtra("com.belmefen.sdk.MESSAGE_ID", message.messageId)
                val broadcastManager = LocalBroadcastManager.getInstance(context)
                broadcastManager.sendBroadcast(intent)
            }
        }
    }
}
