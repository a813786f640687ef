package app.routes

import app.deals.DealRepository
import kotlinx.coroutines.CoroutineScope

class ClearPendingLambda(val pending: DealRepository) : suspend (CoroutineScope) -> Unit {
    // The form the Java routes construct it in (the continuation is unused).
    constructor(pending: DealRepository, completion: kotlin.coroutines.Continuation<*>?) : this(pending)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Runs a repository refresh; the coroutine scope argument is unused.
        pending.refresh()
    }
}
