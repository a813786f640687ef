/*
 * Declares one static composition local with a default from DefaultValueFactory(3) and exposes it
 * under three more names, so all four fields read and provide the same value.
 */
package app.home;

import defaults.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SessionLocals {
    public static final ProvidableCompositionLocal local = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(3));
    public static final ProvidableCompositionLocal LocalSessionRefresher = local;
    public static final ProvidableCompositionLocal sessionRepository = local;
    public static final ProvidableCompositionLocal sessionRefresher = local;
}
