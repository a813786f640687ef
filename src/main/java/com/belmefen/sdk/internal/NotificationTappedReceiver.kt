package com.belmefen.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.marigold.inapp.SdkController

/**
 * Below API 31 (and for targets that are not activities) a notification tap is the
 * "com.belmefen.sdk.NOTIFICATION_TAPPED" broadcast of PendingIntentFactory.createTapPendingIntent;
 * like NotificationActivity, it hands the tap to the SDK's tap hook.
 */
class NotificationTappedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SdkController.getInstance().lifecycleHook?.handleIntent(intent)
    }
}
