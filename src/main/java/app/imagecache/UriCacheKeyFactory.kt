/*
 * Makes image cache keys from Uri models: android.resource URIs get the night-mode bits of uiMode
 * appended, and other schemes use the plain URI string.
 */
package app.imagecache

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import app.data.RenderContext
import app.util.BitmapDefaults

class UriCacheKeyFactory : CacheKeyFactory {
    override fun cacheKey(model: Any, renderContext: RenderContext): String {
        return when ((model as Uri).scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Masking keeps only the night bits, so light and dark variants of one resource
                // get separate keys.
                val nightMode =
                    renderContext.context.resources.configuration.uiMode and 0x30// Configuration.UI_MODE_NIGHT_MASK
                val validConfigs: Array<Bitmap.Config> = BitmapDefaults.configs;
                "$model-$nightMode"
            }
            else -> model.toString()
        }
    }
}
