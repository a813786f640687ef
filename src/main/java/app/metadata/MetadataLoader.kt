// Stand-ins for the emoji2 1.2 metadata loading that app.messaging.DispatchRunnable's kind 9 (the
// default emoji font's background load, merged there by the shrinker; the app never posts it) uses:
// EmojiCompat.MetadataRepoLoader, FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private in
// the library) and the callback that shuts the load's executor down. They wait on app/common.
package app.metadata

import app.common.CommonUtils
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

interface MetadataLoader {
    fun load(callback: LoadCallbackAdapter)
}

/** The font request's loader: its executor is set under its lock. Fetching the font is not available here. */
class FontLoader : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: LoadCallbackAdapter) {
        callback.onFailed(UnsupportedOperationException("Loading the emoji font is not available"))
    }
}

/** Reports the load's failure to callback and then shuts the load's executor down. */
class LoadCallbackAdapter(val callback: CommonUtils, val executor: ThreadPoolExecutor) {
    fun onFailed(throwable: Throwable) {
        try {
            callback.handleFailure(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
