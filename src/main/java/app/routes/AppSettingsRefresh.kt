/*
 * Suspends until the settings store's refresh call returns.
 */
package app.routes

import app.settings.AppSettingsStore

suspend fun refreshAppSettings(settings: AppSettingsStore) {
    settings.refresh()
}
