// Stand-in for fragment 1.8's SpecialEffectsController.Operation under the shrinker's name F0_2. The
// library keeps the class internal; only app.messaging.DispatchRunnable's kinds 1 and 2 (fragment's
// own transition runnables, merged there by the shrinker; the app never posts them) use it.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class F0_2 {
    /** The fragment the operation moves. */
    public Fragment c;
    /** The effects still running; the operation is complete once the last one completes. */
    public final List<Object> effects = new ArrayList<>();
    public boolean completed;

    /** completeEffect(effect). */
    public void c(Object effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            completed = true;
        }
    }
}
