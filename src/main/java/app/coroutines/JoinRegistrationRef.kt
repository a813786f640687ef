package app.coroutines

import helpers.RememberHelper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `registerSelectForOnJoin`.
 */
object JoinRegistrationRef : FunctionReferenceImpl(
    3, JobSupport::class.java, "registerSelectForOnJoin",
    "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobSupport
        RememberHelper.checkInstance(p2)
        // The state is re-read until startInternal returns a non-negative value.
        while (true) { // lock-free loop on state
            val state = JobSupport.stateUpdater.get(job)
            // Unlike the await registration, no unboxing step happens before this throw.
            if (state !is ConfigLoadAction) {
                throw NullPointerException()
            }
            if (job.startInternal(state) >= 0) break
        }
        // ZeroAction is attached once the start succeeds.
        SelectUnbiased.invokeOnCompletion(job, ZeroAction())
        throw NullPointerException()
    }
}
