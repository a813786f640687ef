package app.coroutines

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `onAwaitInternalProcessResFunc`:
 * rethrows the cause of a failed result, otherwise returns the result.
 */
object AwaitResultRef : FunctionReferenceImpl(
    3, JobSupport::class.java, "onAwaitInternalProcessResFunc",
    "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A ClassCastException is thrown if p1 is not a JobSupport.
        p1 as JobSupport

        // The cause of a FailureResult is rethrown. Any other value, including null, is returned
        // unchanged.
        return if (p3 is FailureResult) {
            throw p3.cause
        }else {
            p3
        }
    }
}
