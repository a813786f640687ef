/*
 * Suspends the caller for a fixed 800 milliseconds when run.
 */
package app.subscribe

import kotlinx.coroutines.delay

class SplashDelay {
    suspend fun run() = delay(800L)
}
