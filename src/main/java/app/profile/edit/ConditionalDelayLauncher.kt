/*
 * Clears the visible flag one second after invocation and then runs the action, but only if the
 * flag is true when invoked; otherwise it does nothing.
 */
package app.profile.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConditionalDelayLauncher(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (visibleState.value) {
            scope.launch(Dispatchers.Default) {
                delay(1000)
                visibleState.value = false
                // This launch uses the outer scope's own context rather than Dispatchers.Default,
                // so the action runs on that scope's dispatcher.
                scope.launch {
                    action()
                }
            }
        }
    }
}
