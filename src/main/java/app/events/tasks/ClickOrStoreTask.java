/*
 * Runnable that defers one call on two strings: kind 0 passes first and second to
 * ViewOnClickListener.Companion.a, and any other kind passes them to UserDataStore.a, so the
 * choice is fixed when the task is built.
 */
package app.events.tasks;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class ClickOrStoreTask implements Runnable {

    public final int kind;
    public final String first;
    public final String second;

    public ClickOrStoreTask(int i, String first, String second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewOnClickListener.Companion.a(this.first, this.second);
                return;
            default:
                UserDataStore.a(this.first, this.second);
                return;
        }
    }
}
