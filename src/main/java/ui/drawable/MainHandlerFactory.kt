/*
 * Builds a new Handler on the main thread's Looper on each call.
 */
package ui.drawable

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
