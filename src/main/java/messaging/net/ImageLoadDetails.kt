/*
 * Image download request with an optional fallback bitmap; retries is left out of equals and copy.
 */
package messaging.net

import android.graphics.Bitmap

data class ImageLoadDetails(val imageUrl: String, val defaultBitmap: Bitmap? = null, val retriesUnlimited: Boolean = false) {
    var retries = 0
}
