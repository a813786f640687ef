package app.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

/**
 * Image-loading defaults, as Coil keeps them internal: the bitmap configs a transformation may
 * produce (ARGB_8888, and RGBA_F16 from API 26), and whether a Uri is an asset
 * (file:///android_asset/...).
 */
object BitmapDefaults {
    @JvmField
    val configs: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    fun isAndroidAsset(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
