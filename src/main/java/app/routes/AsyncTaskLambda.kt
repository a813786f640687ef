/*
 * Refreshes the given app settings once when the suspending call runs.
 */
package app.routes

import app.settings.AppSettings

suspend fun asyncTaskLambda(sessionManager: AppSettings) {
    sessionManager.refresh()
}
