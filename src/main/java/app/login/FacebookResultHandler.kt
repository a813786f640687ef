package app.login

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import kotlin.jvm.internal.Ref

/**
 * Shared callback: either schedules the work again one attempt later, or hands an
 * activity result to a Facebook callback manager, depending on the constructor used.
 */
class FacebookResultHandler : SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Pair<*, *>> {

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val code: Int

    /**
     * Scheduling form: keeps the uploader's work scheduler, the payload and the attempt count
     * for execute.
     */
    constructor(uploader: WorkScheduler?, context: TransportContext?, attempt: Int) {
        target = uploader
        argument = context
        code = attempt
    }

    /**
     * Result form: keeps the callback manager, the request code and the launcher for
     * onActivityResult.
     */
    constructor(callbackManager: CallbackManager?, requestCode: Int, launcher: Ref.ObjectRef<*>?) {
        target = callbackManager
        code = requestCode
        argument = launcher
    }

    /**
     * Passes the result to the callback manager (a new one when none was given), then
     * unregisters the launcher once.
     */
    override fun onActivityResult(result: Pair<*, *>) {
        val launcherRef = argument as Ref.ObjectRef<ActivityResultLauncher<*>?>?
        val callbackManager = target as CallbackManager? ?: CallbackManagerImpl()
        callbackManager.onActivityResult(code, result.first as Int, result.second as Intent?)
        val launcher = launcherRef?.element ?: return
        synchronized(launcher) {
            launcher.unregister()
            launcherRef.element = null
        }
    }

    /**
     * Works only on an instance built with a scheduler, or the cast fails. Attempt 2 is scheduled
     * again as attempt 3.
     */
    override fun execute(): Any? {
        val nextAttempt = code + 1
        (target as WorkScheduler).schedule(argument as TransportContext?, nextAttempt, false)
        return null
    }
}
