package app.routes

import app.config2.ConfigStore
import kotlinx.coroutines.CoroutineScope

class ClearCacheLambda(val cache: ConfigStore) : suspend (CoroutineScope) -> Unit {
    // The form the Java routes construct it in (the continuation is unused).
    constructor(cache: ConfigStore, completion: kotlin.coroutines.Continuation<*>?) : this(cache)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Clears the config store; the passed coroutine scope is never used.
        cache.clear()
    }
}
