package app.coroutines

import helpers.RememberHelper
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

/**
 * Function reference to [JobSupport]'s `onAwaitInternalRegFunc`.
 */
object AwaitRegistrationRef : FunctionReferenceImpl(
    3, JobSupport::class.java, "onAwaitInternalRegFunc",
    "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), Function3<Any?, Any?, Any?, Any?> {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobSupport
        RememberHelper.checkInstance(p2)
        val select = p2 as SelectInstance<*>
        // The state is re-read on each pass until startInternal returns a non-negative value.
        while (true) { // lock-free loop on state
            val state = JobSupport.stateUpdater.get(job)
            // Only ConfigLoadAction goes on to start the job. A finished job hands its result to the
            // select at once: a FailureResult as it is, any other state unboxed.
            if (state !is ConfigLoadAction) {
                select.selectInRegistrationPhase(if (state is FailureResult) state else SelectUnbiased.unboxState(state))
                return Unit
            }
            if (job.startInternal(state) >= 0) break
        }
        // The completion handler is attached only after the start succeeds; the select disposes
        // of its handle.
        select.disposeOnCompletion(SelectUnbiased.invokeOnCompletion(job, AwaitSuspendAction(job)))
        return Unit
    }
}
