/*
 * A suspend block that only calls SessionRefresher.refreshSession; its coroutine scope argument is
 * unused.
 */
package app.routes

import app.home.SessionRefresher
import kotlinx.coroutines.CoroutineScope

class ClearErrorLambda(val store: SessionRefresher) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        store.refreshSession()
    }
}
