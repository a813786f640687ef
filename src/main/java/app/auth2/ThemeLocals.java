package app.auth2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import atd.h.f_2;

// Static composition local; its default value comes from the given factory.
public abstract class ThemeLocals {
  public static final ProvidableCompositionLocal LocalAppState;

  static {
    // Without a provider, reads get the factory's value; a changed provided value recomposes the
    // whole subtree below it.
    ProvidableCompositionLocal staticCompositionLocalOf = CompositionLocalKt.staticCompositionLocalOf(new f_2(15));
    LocalAppState = staticCompositionLocalOf;
  }
}
