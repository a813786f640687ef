// Stand-in for fragment 1.8's DefaultSpecialEffectsController.TransitionEffect (private to the library)
// under the shrinker's name p_2: o is isPop, n the shared elements of the entering fragment. Only
// app.messaging.DispatchRunnable's kind 2 (the effect's shared-element end runnable) uses it.
package androidx.fragment.app;

import android.view.View;

import androidx.collection.ArrayMap;

public class p_2 {
    public boolean o;
    public ArrayMap<String, View> n;
}
