package app.util2

import app.marigold.inapp.SdkController

/** The engine settings getApiClient() reads: the API key startEngine stored in [SdkController.appKey]. */
class SdkConfig(private val controller: SdkController) {
    val apiKey: String get() = controller.appKey.value
}

val SdkController.config: SdkConfig get() = SdkConfig(this)
