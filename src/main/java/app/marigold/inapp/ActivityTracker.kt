package app.marigold.inapp

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import app.analytics.SessionEvent
import app.messaging3.EventUploader

import handler.MultiHandler

import app.coroutines.T_2

/**
 * Keeps a weak reference to the started or resumed activity, passes it to the controller's
 * receivers, and queues session events for a delayed upload.
 */
internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var currentActivity: WeakReference<Activity?>? = null
    private var lifecycleListener: MultiHandler? = null
    private val queue = Logger2(7)
    private val inProgress: AtomicBoolean = AtomicBoolean(false)
    private val pendingTitle = AtomicReference<String?>()
    private val pendingBody = AtomicReference<String?>()
    private val pendingImage = AtomicReference<String?>()
    private val pendingImageUrl = AtomicReference<String?>()

    init {
        // Passes only this tracker to the observer
        SessionLifecycleObserver.sessionTracker = this
        androidx.lifecycle.H_2.i.f.a(SessionLifecycleObserver)
    }

    fun setLifecycleListener(lifecycleListener: MultiHandler) {
        this.lifecycleListener = lifecycleListener
    }

    private suspend fun sendWithDelay() {
        // Ensures only one sender runs at a time
        if (inProgress.get()) return

        // While one call is between this point and its end, other calls return at once. Their
        // events stay in queue and go out with this call's upload.
        inProgress.set(true)
        T_2.a(1000 * 10L)
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val controller = SdkController.instance!!
        controller.sendRequest(EventUploader(queue))
        inProgress.set(false)
    }

    suspend fun processEvent(event: SessionEvent) {
        // The event is queued before the send attempt, so it is kept even when this call does not
        // send.
        queue.saveDevices(listOf(event))
        sendWithDelay()
    }

    // Activity lifecycle callbacks
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // A weak reference so the tracker never keeps a finished activity alive.
        if (currentActivity == null || activity != currentActivity!!.get()) {
            currentActivity = WeakReference(activity)
        }
        lifecycleListener?.let {
            // The listener's target is assumed to be an SdkController.
            val controller = it.target as SdkController
            val context = controller.context
            context?.let {
                val mLocalBroadcastManager = B0.c_2.a(context)
                controller.repository?.let {
                    // Each start hands the new activity to the receivers and registers them again
                    // with their filters.
                    it.activity = WeakReference(activity)
                    mLocalBroadcastManager.b(
                        it,
                        IntentFilter("com.belmefen.sdk.MessageIntent")
                    )
                }
                controller.interactionReceiver?.let {
                    it.activityRef = WeakReference(activity)
                    mLocalBroadcastManager.b(
                        it,
                        IntentFilter("com.belmefen.sdk.DISPLAY_STREAM")
                    )
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (currentActivity == null || activity != currentActivity!!.get()) {
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Matched by identity: pausing an activity other than the tracked one leaves the tracked
        // reference and read state untouched.
        if (currentActivity != null && currentActivity!!.get() === activity) {
            lifecycleListener?.let {
                val controller = it.target as SdkController
                controller.markAsRead()
            }
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
