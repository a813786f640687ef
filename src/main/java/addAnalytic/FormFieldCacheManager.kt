package addAnalytic

import app.analytics.Analytics
import kotlinx.coroutines.delay

/**
 * Reports a form field once the user stops typing in it. The register screen starts one call per
 * keystroke and cancels the previous one, so only a value left alone for [settleMillis] is
 * reported. The value itself is not sent, only whether the field is filled.
 */
class FormFieldCacheManager(private val settleMillis: Long = 1000) {
    suspend fun updateField(key: String, value: String, position: Int, source: String) {
        delay(settleMillis)
        Analytics.logEvent(
            mapOf(
                "ename" to "form_field",
                "etype" to "input",
                "field" to key,
                "filled" to if (value.isEmpty()) "0" else "1",
                "position" to position.toString(),
                "source" to source,
            )
        )
    }
}
