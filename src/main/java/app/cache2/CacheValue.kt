/*
 * Pairs a cached bitmap with its string metadata; equality and hash both use the two fields,
 * combined with the same 31-multiplier scheme as the key class.
 */
package app.cache2

import android.graphics.Bitmap

class CacheValue(
    /** The image itself. */
    @JvmField val bitmap: Bitmap,

    /** Extra metadata stored with the image. */
    @JvmField val extras: Map<String, String>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheValue) {
            return bitmap == other.bitmap && extras == other.extras
        }
        return false
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
