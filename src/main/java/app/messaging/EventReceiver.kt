/*
 * Serves as one `BroadcastReceiver` class for several purposes, chosen by `type`, with `target`
 * holding the object that purpose acts on. Type 0 waits for connectivity, starts a background sync
 * once connected, then unregisters itself and drops its target. Type 1 forwards the intent to a
 * handler, and type 2 refreshes a target. Type 3 re-queues message 2 on a message view's handler
 * when auto-dismiss is on. Any other type fetches an in-app message by id in a coroutine, but only
 * while the message cache is enabled. `registerConnectivityReceiver` is the registration path for
 * type 0.
 */
package app.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import app.broadcast.BroadcastHandler
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineName
import app.coroutines.CoroutineScope
import app.marigold.inapp.InAppMessageLambda
import app.marigold.inapp.MessageCache
import app.marigold.inapp.MessageView
import app.marigold.inapp.SdkController
import app.refresh.Refreshable
import com.google.firebase.messaging.FirebaseMessaging

class EventReceiver(val type: Int) : BroadcastReceiver() {
    var target: Any? = null

    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Requires `target` to be a `SyncTask`. It registers this receiver for connectivity-change
     * broadcasts, which the type 0 branch handles.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        val syncTask = target as SyncTask
        syncTask.messaging.b.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                // `target` is cleared after the first connected broadcast, so duplicate broadcasts
                // arriving before unregistration find null and do nothing.
                val task = target as SyncTask?
                if (task != null && task.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Connectivity changed. Starting background sync."
                        )
                    }
                    val task2 = target as SyncTask
                    FirebaseMessaging.b(task2, 0L)
                    val task3 = target as SyncTask
                    // Unregisters and releases the task, so the sync is started at most once per
                    // registration.
                    task3.messaging.b.unregisterReceiver(this)
                    target = null
                }
            }
            1 -> {
                // Broadcasts without an intent are ignored rather than passed to the handler.
                if (intent != null) {
                    val handler = target as BroadcastHandler
                    handler.handleBroadcast(intent)
                }
            }

            2 -> {
                val refreshable = target as Refreshable
                refreshable.refresh()
            }

            3 -> {
                val mv = target as MessageView
                val shouldRestart = mv.autoDismiss
                val handler = mv.handler
                if (shouldRestart) {
                    // Removing pending messages first leaves exactly one message 2 queued, which
                    // restarts its delay instead of stacking duplicates.
                    handler.removeMessages(2)
                    handler.sendEmptyMessage(2)
                }
            }
            else -> {

                if (MessageCache.isEnabled) {
                    // Intents without a message id extra are ignored.
                    val id = intent!!.getStringExtra("com.belmefen.sdk.MESSAGE_ID")
                    if (id != null) {
                        // The shared controller is created on first use and then reused for later
                        // broadcasts.
                        if (SdkController.instance == null) {
                            SdkController.instance = SdkController()
                        }
                        val sdkController: SdkController = SdkController.instance!!
                        // The fetch runs in the controller's main scope under a named coroutine,
                        // so `onReceive` returns without waiting for it.
                        CoroutineLauncher.launch(
                            sdkController.mainScope.value as CoroutineScope,
                            CoroutineName("receiver_get_message_for_id"),
                            null,
                            InAppMessageLambda(id, this, null, 0),
                            2
                        )
                    }
                }
            }
        }
    }
}
