package app.login

import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import events.EventPayload
import guard.ShakeListener
import kotlin.jvm.internal.Ref

/**
 * Shared callback: either schedules the work again one attempt later, or hands an
 * activity result to a Facebook callback manager, depending on the constructor used.
 */
class FacebookResultHandler : ShakeListener, ActivityResultCallback<Pair<*, *>> {

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val code: Int

    /**
     * Scheduling form: keeps the uploader, the payload and the attempt count for execute.
     */
    constructor(uploader: Uploader?, context: EventPayload?, attempt: Int) {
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

    override fun onActivityResult(result: Pair<*, *>) {
        val launcher = argument as Ref.ObjectRef<*>?
        DialogPresenter.a(target as CallbackManager?, code, launcher, result)
    }

    /**
     * Works only on an instance built with an Uploader, or the cast fails. Attempt 2 is scheduled
     * again as attempt 3.
     */
    override fun execute(): Any? {
        val nextAttempt = code + 1
        (target as Uploader).scheduler.schedule(argument as EventPayload?, nextAttempt, false)
        return null
    }
}
