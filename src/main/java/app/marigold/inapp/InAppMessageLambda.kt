/*
 * Runs one of five suspend tasks chosen by `kind`, casting the untyped `first` and `second`
 * arguments to whatever that task expects. The tasks are: show a cached message as an in-app
 * banner, drain the controller's request channel, forward a session event, and load an image with
 * retries. A kind paired with arguments of the wrong types fails with a `ClassCastException` at
 * the cast. Only the image task returns a value; the others return `Unit`.
 */
package app.marigold.inapp

import android.app.Activity
import android.app.NotificationManager
import android.graphics.BitmapFactory
import app.messaging3.DeviceDataRequest
import app.messaging2.ApiError
import app.analytics.SessionEvent
import app.callback.ClickHandler
import app.messages.InAppMessage
import messaging.net.ImageApi
import messaging.net.ImageLoadDetails
import messaging.net.HttpStatusException
import java.io.IOException

class InAppMessageLambda(
    private val kind: Int,
    private val first: Any? = null,
    private val second: Any? = null,
) {
    /**
     * Kind 4 or any other value loads an image.
     */
    suspend fun invoke(): Any? = when (kind) {
        0 -> showMessage()
        1 -> awaitMessageChannel()
        2 -> processRepositoryEvent()
        3 -> processTrackerEvent()
        else -> loadImage()
    }

    private suspend fun showMessage() {
        val messageId = first as String
        val receiver = second as SdkEventReceiver
        val result = MessageCache.getMessage(messageId)
        result
            .onFailure { error ->
                SdkController.getInstance().logger.logWarning(
                    "Marigold",
                    "Failed to load Message for In-App Notification: ${(error as? ApiError)?.statusCode}  ${error.localizedMessage}"
                )
            }
            .onSuccess { message ->
                val activity = receiver.activity?.get() ?: return@onSuccess
                val applicationContext = activity.applicationContext
                // Clear pending system notifications before showing the in-app one
                val notificationManager =
                    applicationContext.getSystemService("notification") as NotificationManager?
                notificationManager?.cancelAll()
                // Null title or text become empty strings, while image URL, link and colours are
                // passed through as they are.
                val builder = MessageViewConfig(activity)
                builder.title = message.title ?: ""
                builder.body = message.text ?: ""
                builder.imageUrl = message.imageUrl
                builder.url = message.url
                builder.backgroundColor = message.messageBackgroundColor
                builder.textColor = message.messageTextColor
                // One `ClickHandler` instance serves both the message tap and the button tap.
                builder.messageListener = ClickHandler(message, 6)
                // The banner's button: app.actions.ActionClickListener kind 1 (not in the build) did
                // the same tap handling as ClickHandler.
                builder.clickListener = builder.messageListener
                val notification = MessageView(builder)
                // A non-null window token means the anchor view is attached to a window and the
                // banner can be shown now.
                if (notification.anchorView.windowToken != null) {
                    notification.setMessageVisible(true)
                } else {
                    // The window is not attached yet, so try again shortly
                    notification.handler.postDelayed(DelayedAction(notification, 2), 100L)
                }
            }
    }

    private suspend fun awaitMessageChannel() {
        val controller = second as SdkController
        // The loop suspends until the channel is closed, joining each received job before taking
        // the next, so queued requests finish one at a time in arrival order.
        for (deferred in controller.requestChannel) {
            deferred.join()
        }
    }

    private suspend fun processRepositoryEvent() {
        // Expects the controller in `first` and the event in `second`.
        val controller = first as SdkController
        // With no session tracker the event is dropped.
        controller.sessionTracker?.processEvent(second as SessionEvent)
    }

    private suspend fun processTrackerEvent() {
        val tracker = first as SessionTracker
        tracker.processEvent(second as SessionEvent)
    }

    private suspend fun loadImage(): Any? {
        val wrapper = first as ImageLoader
        val details = second as ImageLoadDetails
        val logger = SdkController.getInstance().logger
        // `use` closes the response after decoding; if decoding yields null, the default bitmap is
        // returned instead.
        return try {
            (wrapper.value as ImageApi).fetchImage(details.imageUrl)
                .use { BitmapFactory.decodeStream(it.byteStream()) }
                ?: details.defaultBitmap
        } catch (error: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops rather than returning the
            // default bitmap.
            when (error) {
                is kotlinx.coroutines.CancellationException -> throw error

                is HttpStatusException -> {
                    logger.logError(
                        "Marigold",
                        "Http error retrieving image: ${error.statusCode}, ${error.localizedMessage}"
                    )
                    details.defaultBitmap
                }

                is IOException -> {
                    logger.logError(
                        "Marigold",
                        "Network error retrieving image: ${error.localizedMessage}"
                    )
                    // Counts 0 through 3 retry, so starting from 0 there are four retries before
                    // the limit message; a negative count only retries when `retriesUnlimited` is
                    // set.
                    if ((details.retries in 0..3) || details.retriesUnlimited) {
                        kotlinx.coroutines.delay(500L)
                        details.retries++
                        logger.logError("Marigold", "Network error retry ${details.retries}")
                        // Retrying reuses the same `details`, so the incremented counter carries
                        // into the next attempt.
                        wrapper.resolveUrl(details)
                    } else {
                        logger.logError("Marigold", "Image retry limit reached")
                        details.defaultBitmap
                    }
                }

                else -> {
                    // Any other failure is logged and falls back to the default bitmap without
                    // retrying.
                    logger.logError(
                        "Marigold",
                        "Error retrieving image: ${error.localizedMessage}"
                    )
                    details.defaultBitmap
                }
            }
        }
    }
}
