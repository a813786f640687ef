package app.config

/**
 * Debug and logging switches. They follow the system property "app.debug" (off unless set to
 * true), so a release run logs nothing and a debug run can turn the logs on.
 */
object AppConfig {
    @JvmField
    val debug: Boolean = java.lang.Boolean.getBoolean("app.debug")

    @JvmField val isDebug = debug
    @JvmField val debugLog = debug
    @JvmField val debugLogs = debug
    @JvmField val debugLogging = debug
    @JvmField val logEnabled = debug
    @JvmField val isLoggingEnabled = debug
}
