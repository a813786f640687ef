package app.coroutines

import helpers.RememberHelper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `onAwaitInternalRegFunc`.
 */
object AwaitRegistrationRef : FunctionReferenceImpl(
    3, JobSupport::class.java, "onAwaitInternalRegFunc",
    "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobSupport
        RememberHelper.checkInstance(p2)
        // The state is re-read on each pass until startInternal returns a non-negative value.
        while (true) { // lock-free loop on state
            val state = JobSupport.stateUpdater.get(job)
            // Only ConfigLoadAction goes on to start the job. Other states are unboxed first,
            // unless they are a FailureResult.
            if (state !is ConfigLoadAction) {
                if (state !is FailureResult) {
                    SelectUnbiased.unboxState(state)
                }
                throw NullPointerException()
            }
            if (job.startInternal(state) >= 0) break
        }
        // The completion handler is attached only after the start succeeds.
        SelectUnbiased.invokeOnCompletion(job, AwaitSuspendAction(job))
        throw NullPointerException()
    }
}
