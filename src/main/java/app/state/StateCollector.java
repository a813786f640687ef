package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/** collectAsState for the Java routes: the flow's current value as Compose state. */
public final class StateCollector {

    private StateCollector() {
    }

    public static State collectState(StateFlow flow, Composer composer) {
        // $default bit 1: the default (empty) coroutine context.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}
