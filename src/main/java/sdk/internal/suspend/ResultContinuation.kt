/*
 * Holds the state of a suspended AppUtils.loadPaymentCountries call; on resume it saves the
 * result, sets the label's sign bit and calls that function again.
 */
package sdk.internal.suspend

import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(obj: Any?): Any? {
        result = obj
        label = label or Integer.MIN_VALUE
        return AppUtils.loadPaymentCountries(this)
    }
}
