/*
 * Holds the state of a suspended AppUtils2.loadStaticPage call, including its mode; on resume it
 * saves the result, sets the label's sign bit and calls that function again with the same mode.
 */
package sdk.internal.suspend

import app.util2.AppUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var mode = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(obj: Any?): Any? {
        result = obj
        label = label or Integer.MIN_VALUE
        return AppUtils2.loadStaticPage(mode, this)
    }
}
