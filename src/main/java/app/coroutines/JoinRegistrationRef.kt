package app.coroutines

import helpers.RememberHelper
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

/**
 * Function reference to [JobSupport]'s `registerSelectForOnJoin`.
 */
object JoinRegistrationRef : FunctionReferenceImpl(
    3, JobSupport::class.java, "registerSelectForOnJoin",
    "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), Function3<Any?, Any?, Any?, Any?> {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobSupport
        RememberHelper.checkInstance(p2)
        val select = p2 as SelectInstance<*>
        // The state is re-read until startInternal returns a non-negative value.
        while (true) { // lock-free loop on state
            val state = JobSupport.stateUpdater.get(job)
            // A finished job lets the select go on at once; unlike the await registration, there
            // is no result to unbox.
            if (state !is ConfigLoadAction) {
                select.selectInRegistrationPhase(Unit)
                return Unit
            }
            if (job.startInternal(state) >= 0) break
        }
        // ZeroAction is attached once the start succeeds; the select disposes of its handle.
        select.disposeOnCompletion(SelectUnbiased.invokeOnCompletion(job, ZeroAction()))
        return Unit
    }
}
