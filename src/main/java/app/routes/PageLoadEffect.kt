package app.routes

import app.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope

/** The static page route's effect: loads page [pageId] into [store] (loadSettings). */
class PageLoadEffect(val pageId: Int, val store: SettingsStore) : suspend (CoroutineScope) -> Unit {
    // The form the Java route constructs it in (the continuation is unused).
    constructor(pageId: Int, completion: kotlin.coroutines.Continuation<*>?, store: SettingsStore) : this(pageId, store)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        loadSettings(store, pageId)
    }
}
