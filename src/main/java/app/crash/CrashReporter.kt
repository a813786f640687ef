package app.crash

import android.util.Log

/**
 * Records the exceptions the app catches and carries on from (its crash reporting; no crash
 * reporting library is in the build, so they go to the log).
 */
class CrashReporter private constructor() {

    fun recordException(e: Throwable) {
        Log.e("CrashReporter", "caught: $e", e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
