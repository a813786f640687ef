package app.compose.state;

import defaults.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class StateLocals {
    /**
     * Static local: providing a new value recomposes the whole subtree below it.
     */
    public static final ProvidableCompositionLocal local = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(4));

    /** The same local under the name its Java readers use. */
    public static final ProvidableCompositionLocal LocalWishListViewModel = local;
}
