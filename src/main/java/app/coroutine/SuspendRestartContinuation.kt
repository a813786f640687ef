package app.coroutine

import app.util2.AppUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRestartContinuation(completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var result: Result<Any?>? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept so loadDealList can read the value it was resumed with when re-entered.
        this.result = result
        // The sign bit tells the suspending function that it is being resumed
        label = label or Int.MIN_VALUE
        return AppUtils2.loadDealList(this)
    }
}
