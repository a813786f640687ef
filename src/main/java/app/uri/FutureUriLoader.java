package app.uri;

import android.net.Uri;

import com.google.common.util.concurrent.k_2;

/**
 * Subclasses supply a default load and a load from a given Uri.
 */
public abstract class FutureUriLoader {
    public abstract k_2 loadDefault();

    public abstract k_2 loadFromUri(Uri uri);
}
