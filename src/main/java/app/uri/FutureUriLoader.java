/*
 * Declares two asynchronous loaders returning ListenableFuture: one with no input, one taking a
 * Uri.
 */
package app.uri;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class FutureUriLoader {
    public abstract ListenableFuture loadDefault();

    public abstract ListenableFuture loadFromUri(Uri uri);
}
