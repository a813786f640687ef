package app.messaging2

import android.content.Intent
import webview.ShareItem

/** A named set of notification action buttons (payload key "category"). */
class NotificationCategory(val name: String) {
    val actions = ArrayList<ShareItem>()

    fun addAction(title: String, intent: Intent?) {
        actions.add(ShareItem().also {
            it.title = title
            it.intent = intent
            it.order = actions.size
        })
    }
}
