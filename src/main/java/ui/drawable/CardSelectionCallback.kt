package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.ui.geometry.Size

/**
 * Shared pieces of DrawableCallbackAdapter (kind 0), as accompanist's DrawablePainter has them:
 * the main-thread handler that runs scheduled drawable frames, and a drawable's intrinsic size
 * (Size.Unspecified when it has none, i.e. a negative width or height).
 */
object CardSelectionCallback {
    val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory)

    fun sizeOf(drawable: Drawable): Size =
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
}
