// The shrinker's A0_2: fragment 1.8's FragmentTransitionImpl. j is its getBoundsOnScreen(view, rect),
// which the shrinker made static (it uses no state); the library keeps it protected, so it is reached
// here, in the library's package, through the platform implementation.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public abstract class A0_2 extends FragmentTransitionImpl {
    public static void j(View view, Rect epicenter) {
        FragmentTransition.PLATFORM_IMPL.getBoundsOnScreen(view, epicenter);
    }
}
