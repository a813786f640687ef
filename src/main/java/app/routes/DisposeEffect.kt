package app.routes

import app.settings.AppSettingsStore
import kotlinx.coroutines.CoroutineScope

/** The segments route's effect: refreshes the segments and their categories (refreshAppSettings). */
class DisposeEffect(val settings: AppSettingsStore) : suspend (CoroutineScope) -> Unit {
    // The form the Java route constructs it in (the continuation is unused).
    constructor(settings: AppSettingsStore, completion: kotlin.coroutines.Continuation<*>?) : this(settings)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        refreshAppSettings(settings)
    }
}
