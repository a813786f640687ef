/*
 * Writes a string into a state and runs a callback, with the mode choosing the transform and the
 * order.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState

internal class StateSetterLambda(
    private val callback: () -> Unit,
    private val state: MutableState<String>,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            // In mode 0 the callback runs before the write, and " ab " is stored as "AB".
            0 -> {
                val upper = value.uppercase()
                callback()
                state.value = upper.trim()
            }
            1 -> {
                state.value = value
                callback()

            }
            else -> {
                state.value = value
                callback()
            }
        }

    }
}
