// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow.collect

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import settings.SettingsKeys
import settings.SettingsRepository
import settings.SettingsValue

/**
 * Flow collector shared by several stages; [mode] selects what [emit] does with [source] and [target].
 */
class FlowStage(val mode: Int, val source: Any?, val target: Any?) : FlowCollector<Any?> {

    /**
     * Fixes mode 2, with the repository as source and the downstream collector as target; the
     * mode-2 branch of emit reads only target, so the repository is stored but never used there.
     */
    constructor(downstream: FlowCollector<*>, repository: SettingsRepository) : this(2, repository, downstream)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Passes values on while the predicate holds, then stops the upstream flow.
                val predicate = source as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, so code that catches it
                    // can tell this stop apart from one raised by another collector.
                    throw AbortFlowException(this)
                }
            }

            // Every back event sets the flag state to true and copies the event's progress into
            // the float state; nothing in this class sets the flag back to false.
            1 -> {
                val backEvent = value as BackEventCompat
                (source as MutableState<Boolean>).value = true
                (target as MutableFloatState).floatValue = backEvent.progress
            }

            else -> {
                // Mode 2 and any other unmatched mode value land here and treat the value as
                // DataStore preferences.
                val preferences = value as Preferences
                // A missing storedValue key reads as null, and that null is wrapped in
                // SettingsValue unchanged.
                val mapped = SettingsValue(preferences[SettingsKeys.storedValue])
                (target as FlowCollector<Any?>).emit(mapped)
            }
        }
    }
}
