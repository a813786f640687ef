/*
 * Loads the given config store once when the suspending call runs.
 */
package app.routes

import app.config2.ConfigStore

suspend fun asyncStopLambda(tracker: ConfigStore) {
    tracker.load()
}
