// Members of the app's grab-bag objects under the names DispatchRunnable's kind 9 uses.
package app.messaging

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.common.CommonUtils
import app.fonts.FontResult
import app.metadata.FontLoader
import app.util2.AppUtils2

/** The failure callback of an emoji metadata load. */
fun CommonUtils.onFailed(throwable: Throwable) = handleFailure(throwable)

/** The default emoji font config, or null when the device has no emoji font provider. */
fun AppUtils2.loadFontResult(context: Context): FontResult? =
    DefaultEmojiCompatConfig.create(context)?.let { FontResult(FontLoader()) }
