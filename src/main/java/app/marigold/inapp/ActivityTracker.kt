/*
 * Tracks which activity is in front and queues session events for a delayed upload. Construction
 * hands the tracker to a process lifecycle observer. Starting or resuming an activity records it
 * by weak reference, and starting also gives it to the controller's two receivers and registers
 * them for local broadcasts. Pausing the recorded activity calls markAsRead and clears it.
 * processEvent saves each event, then runs a sender that waits ten seconds and uploads through the
 * shared SdkController, with an atomic flag so that only one sender waits at a time.
 */
package app.marigold.inapp

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import app.analytics.SessionEvent
import app.messaging3.EventUploader

import kotlinx.coroutines.delay

/**
 * Lets code refer to this class as SessionTracker as well.
 */
typealias SessionTracker = ActivityTracker

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the tracker does not keep a finished activity alive; null until the first
     * start or resume and again after that activity pauses.
     */
    var currentActivity: WeakReference<Activity?>? = null
    /**
     * Stays null until setLifecycleListener is called; until then, start skips registering
     * receivers and pause skips markAsRead.
     */
    private var lifecycleListener: SdkController? = null
    private val queue = DeviceRegistrar(7)
    /**
     * True from the moment a sender claims the slot until its upload finishes or fails.
     */
    private val inProgress: AtomicBoolean = AtomicBoolean(false)
    /** The tapped notification's "_nid". */
    @JvmField
    val pendingTitle = AtomicReference<String?>()
    /** The tapped notification action. */
    @JvmField
    val pendingBody = AtomicReference<String?>()
    /** The session hash of the current session. */
    @JvmField
    val pendingImage = AtomicReference<String?>()
    /** When the current session started. */
    @JvmField
    val pendingImageUrl = AtomicReference<Date?>()
    /**
     * These getters return the very AtomicReference objects of the fields above, so notificationId
     * and deviceId share one value, messageId and appId another, and sessionId and sessionManager
     * a third.
     */
    val notificationId get() = pendingTitle
    val messageId get() = pendingBody
    val sessionId get() = pendingImage
    val sessionStart get() = pendingImageUrl
    val sessionManager get() = pendingImage
    val deviceId get() = pendingTitle
    val appId get() = pendingBody

    init {
        // Passes only this tracker to the observer
        SessionLifecycleObserver.sessionTracker = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionLifecycleObserver)
    }

    fun setLifecycleListener(lifecycleListener: SdkController) {
        this.lifecycleListener = lifecycleListener
    }

    /**
     * Suspends for about ten seconds and then sends one EventUploader built over the queue.
     */
    private suspend fun sendWithDelay() {
        // Ensures only one sender runs at a time
        if (!inProgress.compareAndSet(false, true)) return

        try {
            // 1000 * 10L is 10,000 ms, which is ten seconds.
            delay(1000 * 10L)
            if (SdkController.instance == null) {
                SdkController.instance = SdkController()
            }
            val controller = SdkController.instance!!
            controller.sendRequest(EventUploader(queue))
        } finally {
            inProgress.set(false)
        }
    }

    /**
     * Wraps the event in a one-element list for saving; it suspends about ten seconds only when it
     * becomes the sender.
     */
    suspend fun processEvent(event: SessionEvent) {
        DeviceRegistrar.saveDevices(listOf(event))
        sendWithDelay()
    }

    // Activity lifecycle callbacks
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // If the referent was collected, get() is null and never equals the activity, so a fresh
        // reference is made.
        if (currentActivity == null || activity != currentActivity!!.get()) {
            currentActivity = WeakReference(activity)
        }
        // Each start points both receivers at this activity and registers them again, but only
        // when a listener with a non-null context is set.
        lifecycleListener?.let {
            val controller = it
            val context = controller.context
            context?.let {
                val mLocalBroadcastManager = LocalBroadcastManager.getInstance(context)
                controller.listener?.let {
                    it.target = WeakReference(activity)
                    mLocalBroadcastManager.registerReceiver(
                        it,
                        IntentFilter("com.belmefen.sdk.MessageIntent")
                    )
                }
                controller.interactionReceiver?.let {
                    it.activityRef = WeakReference(activity)
                    mLocalBroadcastManager.registerReceiver(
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
        // The check is by identity against the recorded activity, so pausing any other activity
        // changes nothing.
        if (currentActivity != null && currentActivity!!.get() === activity) {
            lifecycleListener?.let {
                it.markAsRead()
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
