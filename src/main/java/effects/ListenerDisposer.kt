package effects

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * What a DisposableEffect returns after adding [listener] to [view]'s tree observer: disposing it
 * removes the listener again. [kind] 1 is a global layout listener (the keyboard visibility one).
 */
class ListenerDisposer(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
