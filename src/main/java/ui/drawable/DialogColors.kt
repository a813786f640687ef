package ui.drawable

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size

/**
 * Compose state of a drawn Drawable, as accompanist's DrawablePainter keeps it privately: a tick
 * that DrawableCallbackAdapter (kind 0) bumps on each invalidation so the drawing is redone, and
 * the drawable's intrinsic size, read again at each invalidation.
 */
class DialogColors(val source: Drawable) {
    val invalidations: MutableState<Int> = mutableIntStateOf(0)
    val size: MutableState<Size> = mutableStateOf(CardSelectionCallback.sizeOf(source))
}
