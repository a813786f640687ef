package app.ui.wishlist;

import androidx.compose.runtime.Composer;

/** The name under which the Java dispatch lambdas call the EmptyWishlist composable. */
public final class EmptyWishlist {

    private EmptyWishlist() {
    }

    public static void Content(Composer composer, int changed) {
        EmptyWishlistKt.EmptyWishlist(composer, changed);
    }
}
