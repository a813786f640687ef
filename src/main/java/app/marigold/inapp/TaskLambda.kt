/*
 * Loads a message image through the shared controller's ImageLoader, using the view's placeholder
 * bitmap, stores the result on the view and then shows the message.
 */
package app.marigold.inapp

import messaging.net.ImageLoadDetails

class TaskLambda(
    private val handler: MessageView,
    private val url: String
) {
    suspend fun run() {
        // Creates the shared controller here if none exists yet.
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val sdkController = SdkController.instance!!
        val bitmapCache = sdkController.imageLoader
        val imageLoadDetails = ImageLoadDetails(url, handler.placeholderBitmap, false)
        handler.loadedBitmap = bitmapCache.loadBitmap(imageLoadDetails)
        handler.setMessageVisible(true)
    }
}
