package app.routes

import app.deals.DealRepository
import kotlinx.coroutines.CoroutineScope

class ClearPendingLambda(val pending: DealRepository) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Runs a repository refresh; the coroutine scope argument is unused.
        pending.refresh()
    }
}
