/*
 * Handles incoming Firebase push messages and token refreshes. A message is dropped if it has no
 * data or the shared SdkController has no context. Otherwise its data is copied into a Bundle and
 * handed, under the controller's lock, to the tap flow and every delivery listener. A notification
 * is then shown through CallWrapper. New tokens go straight to TokenUpdater.
 */
package com.belmefen.sdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.marigold.inapp.SdkController
import app.messaging2.NotificationPayload
import app.messaging2.RepositoryFactory
import app.messaging2.TokenUpdater
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import calls.CallWrapper
import webview.TokenRefreshListener

class FcmService : FirebaseMessagingService() {
  val pushHandler = TokenUpdater()

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    if (SdkController.instance == null) {
      SdkController.instance = SdkController()
    }
    // A null settings throws IllegalStateException here, while a null context on the next lookup
    // only returns quietly.
    val settings: CallWrapper = SdkController.instance!!.settings ?: error(
        "handleNotification() was called before startEngine(). Make sure you're calling " +
            "startEngine() from your Application's onCreate method.",
    )
    if (SdkController.instance == null) {
      SdkController.instance = SdkController()
    }
    val context: Context = SdkController.instance!!.context ?: return

    // With no data, no listener runs and no notification is shown.
    if (remoteMessage.data.isEmpty()) return

    val sender = RepositoryFactory().apply {
      gcmHandler = TokenRefreshListener
    }

    // Every data entry becomes a string extra. The collapse key is added under "collapse_key" even
    // when it is null.
    val data = Bundle().apply {
      remoteMessage.data.forEach { (key, value) -> putString(key, value) }
      putString("collapse_key", remoteMessage.collapseKey)
    }

    val payload = NotificationPayload(data)

    try {
      if (SdkController.instance == null) {
        SdkController.instance = SdkController()
      }
      // The lock is taken inside try, so the finally block releases it even if the emit or a
      // listener throws.
      SdkController.instance!!.lock.lock()
      settings.tapListener.tryEmit(Pair(context, data))
      // Each registered delivery listener gets the message's context and data.
      settings.deliveryListener.forEach { it(context, data) }
    } finally {
      if (SdkController.instance == null) {
        SdkController.instance = SdkController()
      }
      SdkController.instance!!.lock.unlock()
    }

    // Only the presence of the "_u" key chooses the branch; its value is never read.
    val noWorkModularizationHacksLessThanOneHour = data.containsKey("_u")

    if (noWorkModularizationHacksLessThanOneHour) {
      CallWrapper.showNotification(context, payload, sender)
    } else {
      // Only this branch broadcasts. For example, data {"mid":"42"} sends
      // com.belmefen.sdk.MessageIntent with MESSAGE_ID "42" after the notification is shown.
      // Without "mid", nothing is broadcast.
      val mid = payload.getString("mid")
      CallWrapper.getInstance()
      CallWrapper.showNotification(context, payload, sender)
      mid?.let {
        val intent = Intent("com.belmefen.sdk.MessageIntent")
        intent.putExtra("com.belmefen.sdk.MESSAGE_ID", it)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
      }
    }
  }

  override fun onNewToken(token: String) {
    TokenUpdater.setToken(token)
  }
}
