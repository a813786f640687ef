/*
 * Suspending function object that ignores its coroutine scope and refreshes the held ThemeHolder.
 */
package app.deeplink

import app.theme.ThemeHolder
import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(private val repository: ThemeHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refresh()
    }
}
