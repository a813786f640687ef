package app.routes

import app.home.SessionRefresher
import kotlinx.coroutines.CoroutineScope

/**
 * The home route's first effect: refreshes the home page deals (SessionRefresher skips a load in
 * flight or one that succeeded less than 15 minutes ago).
 */
class ReleaseEffect(val refresher: SessionRefresher) : suspend (CoroutineScope) -> Unit {
    // The form the Java route constructs it in (the continuation is unused).
    constructor(refresher: SessionRefresher, completion: kotlin.coroutines.Continuation<*>?) : this(refresher)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        refresher.refreshSession()
    }
}
