/*
 * Wraps one Android Intent; the no-argument constructor supplies a fresh empty Intent.
 */
package app.marigold.inapp;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    public IntentHolder() {
        this(new Intent());
    }

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
