package app.routes

import app.config2.ConfigStore
import kotlinx.coroutines.CoroutineScope

class ClearCacheLambda(val cache: ConfigStore) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Clears the config store; the passed coroutine scope is never used.
        cache.clear()
    }
}
