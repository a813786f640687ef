/*
 * Routes Drawable callbacks by kind. Kind 0 treats the target as DialogColors and schedules
 * through the shared main-thread handler; any other kind forwards each call to the target as a
 * Drawable.
 */
package ui.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val dialogColors = target as DialogColors
                // Bumps the invalidation counter, then recomputes the size from source.
                dialogColors.invalidations.value++
                val layout = dialogColors.source
                dialogColors.size.value = CardSelectionCallback.sizeOf(layout)
            }
            else -> (target as Drawable).invalidateSelf()
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> {
                val handler = CardSelectionCallback.mainHandler.value
                // The when value is an uptime timestamp, as postAtTime expects, not a delay.
                handler.postAtTime(what, `when`)
            }
            else -> (target as Drawable).scheduleSelf(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> {
                val handler = CardSelectionCallback.mainHandler.value
                // Drops every pending post of this runnable from the handler.
                handler.removeCallbacks(what)
            }
            else -> (target as Drawable).unscheduleSelf(what)
        }
    }
}
