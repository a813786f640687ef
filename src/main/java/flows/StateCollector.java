/*
 * Forwards to app.state.StateCollector.collectState, turning a StateFlow into Compose State under
 * the given composer.
 */
package flows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/** The name some routes use for app.state.StateCollector. */
public final class StateCollector {

    private StateCollector() {
    }

    public static State collect(StateFlow flow, Composer composer) {
        return app.state.StateCollector.collectState(flow, composer);
    }
}
