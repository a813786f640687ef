package app.marigold.inapp

import android.graphics.Bitmap
import client.CallWrapper
import messaging.net.ImageApi
import messaging.net.ImageLoadDetails

/** Loads the banner images through the device API client (InAppMessageLambda kind 4). */
class ImageLoader {
    val value: ImageApi get() = CallWrapper.getApiClient().imageApi

    suspend fun loadBitmap(details: ImageLoadDetails): Bitmap? = InAppMessageLambda(4, this, details).invoke() as Bitmap?

    /** Another attempt for [details], after a network error. */
    suspend fun resolveUrl(details: ImageLoadDetails): Bitmap? = loadBitmap(details)
}
