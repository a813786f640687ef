package app.home;

import defaults.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SessionLocals {
    /**
     * Static local: providing a new value recomposes the whole subtree below it.
     */
    public static final ProvidableCompositionLocal<SessionRefresher> local = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory<>(3));
    public static final ProvidableCompositionLocal<SessionRefresher> LocalSessionRefresher = local;
    public static final ProvidableCompositionLocal<SessionRefresher> sessionRepository = local;
    public static final ProvidableCompositionLocal<SessionRefresher> sessionRefresher = local;
}
