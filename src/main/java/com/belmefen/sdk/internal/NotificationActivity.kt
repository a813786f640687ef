/*
 * Activity launched from a notification that passes its intent to the controller's lifecycle hook,
 * if set, and creates the controller when it is absent.
 */
package com.belmefen.sdk.internal

import android.app.Activity
import android.os.Bundle
import app.marigold.inapp.SdkController
import app.messaging.NotificationTapHook

class NotificationActivity : Activity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (SdkController.instance == null) {
      SdkController.instance = SdkController()
    }
    val lifecycleHook: NotificationTapHook? = SdkController.instance!!.lifecycleHook
    lifecycleHook?.handleIntent(intent)
  }
}
