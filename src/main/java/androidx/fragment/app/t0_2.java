// Maps the shrinker's t0_2.a to fragment 1.8's FragmentTransition.callSharedElementStartEnd with
// isStart false (the end callback). FragmentTransition is internal to the library's Kotlin, so the
// mapping is written in Java.
package androidx.fragment.app;

import android.view.View;

import androidx.collection.ArrayMap;

public final class t0_2 {
    private t0_2() {
    }

    public static void a(Fragment inFragment, Fragment outFragment, boolean isPop,
            ArrayMap<String, View> sharedElements) {
        FragmentTransition.callSharedElementStartEnd(inFragment, outFragment, isPop, sharedElements, false);
    }
}
