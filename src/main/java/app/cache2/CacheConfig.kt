/*
 * Computes cache settings once at construction: a memory fraction, lowered on low-RAM devices, and
 * two bitmap flags fixed to true.
 */
package app.cache2

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class CacheConfig(context: Context) {

    val sizeFraction: Double
    val useHardwareBitmaps: Boolean
    val useRgb565: Boolean

    init {
        // Use 20% by default.
        var percent = 0.2
        // A missing ActivityManager or any exception here leaves the 20% default.
        try {
            val mm = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (mm.isLowRamDevice) {
                // Use 15% on low-RAM devices.
                percent = 0.15
            }
        } catch (ignored: Exception) {
        }
        this.sizeFraction = percent

        this.useHardwareBitmaps = true
        this.useRgb565 = true
    }
}
