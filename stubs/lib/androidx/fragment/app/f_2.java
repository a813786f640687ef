// Stand-in for fragment 1.8's DefaultSpecialEffectsController.AnimationEffect (private to the library)
// under the shrinker's name f_2: c is its animation info, whose a is the operation. Only
// app.messaging.DispatchRunnable's kind 1 (the effect's animation-end runnable) uses it.
package androidx.fragment.app;

public class f_2 {
    public Info c;

    public static class Info {
        public F0_2 a;
    }
}
