/*
 * Holds the SDK's shared state in one process-wide controller: coroutine scopes, the lazily built
 * database, the listener lock, the image loader, notification categories and registered receivers.
 * sendRequest is the path for device requests. It refuses while listenerLock is held or when
 * called from an Application's onCreate. Otherwise it wraps the task in a lazy Deferred, hands it
 * to requestChannel and waits for its result. getInstance creates the controller on first use.
 */
package app.marigold.inapp

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.dao.SdkDao
import app.messaging.NotificationTapHook
import app.messaging2.ApiError
import app.messaging2.NotificationCategory
import app.messaging2.MessageTracker
import app.messaging3.DeviceRegistrationTask
import app.messaging3.MessageTask
import retry.launchRequest
import calls.CallWrapper
import com.belmefen.sdk.Marigold
import com.belmefen.sdk.internal.database.SdkDatabase
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import notifications.NotificationConfig
import sdk.internal.storage.SdkDatabaseProvider

class SdkController {
    var listener: SdkEventReceiver? = null
    var settings: CallWrapper? = null
    var context: Context? = null
    var sessionTracker: ActivityTracker? = null
    var scopeHolder: Job? = null
    var interactionReceiver: InteractionReceiver? = null
    var notificationConfig: NotificationConfig? = null
    var lifecycleHook: NotificationTapHook? = null
    /** The app's API key, set by startEngine. */
    val appKey = MutableStateFlow("")
    /** The started engine; null until startEngine. */
    var engine: Marigold? = null
    val enabled: Boolean = true
    val intentHolder: IntentHolder = IntentHolder()
    val notificationIntents: NotificationIntents = NotificationIntents
    /**
     * Both scopes use a SupervisorJob, so one failed child does not cancel its siblings; mainScope
     * runs on Dispatchers.Main and ioScope on Dispatchers.IO.
     */
    val mainScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    val ioScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * Resolves to ioScope on first read.
     */
    val scope: Lazy<CoroutineScope> = lazy { ioScope }
    /**
     * A rendezvous channel with capacity 0: send in sendRequest suspends until the queued Deferred
     * is received.
     */
    var requestChannel: Channel<Deferred<*>> = Channel(0)
    /** The database, built on first use. */
    val database: Lazy<SdkDatabase> = lazy(SdkDatabaseProvider.instance)
    val listenerLock: ReentrantLock = ReentrantLock()
    /**
     * Another name for listenerLock, so holding either one blocks sendRequest.
     */
    val lock: ReentrantLock get() = listenerLock
    val logger: DeviceRegistrar = DeviceRegistrar(5)
    val imageLoader: ImageLoader = ImageLoader()

    fun sdkDao(): SdkDao = database.value.deviceDao()

    /** The device table's store (LegacyPrefsMigration reaches it through DatabaseHolder.db). */
    fun deviceDao(): SdkDao = sdkDao()

    suspend fun sendRequest(request: DeviceRegistrationTask): Result<Any?> {
        // isLocked is true when any thread holds the lock, the current one included, so a request
        // made from a listener running under the lock fails at once with ApiError code -1.
        return if (listenerLock.isLocked) {
            Result.failure(
                ApiError(-1, "Bluefern Requests cannot be made while executing a listener.")
            )
        } else {
            // Reject device updates issued from Application.onCreate()
            val stack = Throwable().stackTrace
            // Walks stack frames 2 through 21. Each frame's class name is cut at the first '$', so
            // nested and lambda classes map to their outer class. Example: a frame in
            // MyApp$onCreate$1 loads MyApp; if MyApp extends Application and the name contains
            // onCreate, the request is refused.
            for (i in 2..21) {
                if (i >= stack.size) break
                val element = stack[i]
                try {
                    val className = element.className
                    val cls = Class.forName(className.split("$").first())
                    if (Application::class.java.isAssignableFrom(cls)) {
                        val method = element.methodName
                        if (method == "onCreate" || className.contains("onCreate")) {
                            return Result.failure(
                                ApiError(-1,
                                    "Bluefern Device updates cannot be made during Application#onCreate().")
                            )
                        }
                    }
                } catch (e: ClassNotFoundException) {
                    // A class that cannot be loaded ends the scan, leaving later frames unchecked.
                    break
                }
            }
            // The Deferred is created LAZY so it does not start before it is queued. After the
            // channel hands it over, await starts it if it has not started yet, and the task's
            // result becomes this function's Result.
            withContext(ioScope.coroutineContext) {
                val deferred = ioScope.async(
                    start = CoroutineStart.LAZY,
                    block = { request.runSafely() }
                )
                requestChannel.send(deferred)
                deferred.await()
            }
        }
    }

    /**
     * Builds the config once and keeps it in notificationConfig; later calls return that same
     * object.
     */
    fun getOrCreateNotificationConfig(): NotificationConfig {
        if (notificationConfig == null) {
            val config = NotificationConfig()
            config.vibrationPattern = LongArray(0)
            config.categories = HashMap()
            config.categoryIds = HashSet()

            // Each category's first action gets a null intent; a second action, when given, gets
            // intentHolder.intent.
            fun category(name: String, action: String, action2: String? = null) {
                val cat = NotificationCategory(name)
                cat.addAction(action, null)
                if (action2 != null) {
                    cat.addAction(action2, intentHolder.intent)
                }
                config.addCategory(cat)
            }

            // Eleven categories are registered: two with two actions and nine with one.
            category("st_cat_yes_no", "Yes", "No")
            category("st_cat_accept_decline", "Accept", "Decline")
            category("st_cat_learn_more", "Learn More")
            category("st_cat_next_step", "Next Step")
            category("st_cat_view", "View")
            category("st_cat_shop_now", "Shop Now")
            category("st_cat_add", "Add")
            category("st_cat_watch", "Watch")
            category("st_cat_subscribe", "Subscribe")
            category("st_cat_share", "Share")
            category("st_cat_continue", "Continue")

            notificationConfig = config
        }
        return notificationConfig!!
    }

    /** Sends "mark_as_read" for the messages read since the last call. */
    fun markAsRead() {
        val messages = MessageTracker.takePendingRead()
        // An empty batch sends no request; the request is launched on ioScope, so this returns
        // without waiting for it.
        if (messages.isNotEmpty()) {
            launchRequest(ioScope, "mark_as_read", MessageTask(messages), null, DeviceRegistrar.NOOP_THIRD)
        }
    }

    fun unregisterReceivers() {
        // Nothing happens while context is null. An IllegalArgumentException from either
        // unregister call is swallowed, and one thrown for the listener skips the interaction
        // receiver's call.
        try {
            context?.let { ctx ->
                val manager = LocalBroadcastManager.getInstance(ctx)
                listener?.let { manager.unregisterReceiver(it) }
                interactionReceiver?.let { manager.unregisterReceiver(it) }
            }
        } catch (ignored: IllegalArgumentException) {
        }
    }

    companion object {
        var instance: SdkController? = null

        /**
         * Java callers see this as getOrCreate; the first call creates the controller and stores
         * it in instance.
         */
        @JvmName("getOrCreate")
        fun getInstance(): SdkController = instance ?: SdkController().also { instance = it }
    }
}
