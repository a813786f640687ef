/*
 * Suspension state for SharingUtils.collectSharing: fields for a collector, a receive channel, its
 * iterator and a started flag, plus the last resume result and a label. Each resume stores the
 * result, marks the label and calls collectSharing again with null, null, false and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.collect

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SharedFlowContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collector: FlowCollector<Any?>? = null
    var sharingState: ReceiveChannel<*>? = null
    var subscriptionCount: ChannelIterator<*>? = null
    var started: Boolean = false

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the continuation as resumed
        label = label or Integer.MIN_VALUE
        return SharingUtils.collectSharing(null, null, false, this)
    }

}
