package app.auth2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;


// Static composition local; its default value comes from the given factory.
public abstract class ThemeLocals {
  public static final ProvidableCompositionLocal<AuthViewModel> LocalAppState;

  static {
    // Without a provider, reads fail; a changed provided value recomposes the whole subtree below
    // it.
    ProvidableCompositionLocal<AuthViewModel> staticCompositionLocalOf = CompositionLocalKt.staticCompositionLocalOf(() -> {
      throw new IllegalStateException("No AuthViewModel provided");
    });
    LocalAppState = staticCompositionLocalOf;
  }
}
