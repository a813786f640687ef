package wrappers

import android.net.Uri
import app.marigold.inapp.SdkController
import app.messages.InAppMessage
import app.messaging2.ApiError
import app.messaging2.MessageOpenAction
import com.belmefen.sdk.MessageActivity
import retry.ErrorCallback
import retry.Listener

/**
 * Request callbacks of the message screen. Kind 13: the message HTML goes into the web view,
 * relative to [baseUri]. Kind 23: a fetched message is shown. Kind 14: a failed request shows
 * the error layout.
 */
class CallWrapper(
    private val kind: Int,
    private val activity: MessageActivity,
    private val flag: Boolean = false,
    private val baseUri: Uri? = null,
) : Listener, ErrorCallback {

    constructor(kind: Int, activity: MessageActivity, message: InAppMessage?) : this(kind, activity)

    override suspend fun onSuccess(result: Any?) {
        when (kind) {
            13 -> activity.mWebView.loadDataWithBaseURL(baseUri?.toString(), result as String, "text/html", "UTF-8", null)
            else -> MessageOpenAction(null, activity, result as InAppMessage, null).invoke()
        }
    }

    override fun onError(error: ApiError) {
        SdkController.getInstance().logger.logWarning(MessageActivity.TAG, "Failed to load message: ${error.statusCode} ${error.message}")
        activity.runOnUiThread { MessageActivity.showErrorLayout(activity) }
    }
}
