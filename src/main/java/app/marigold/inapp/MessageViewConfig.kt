/*
 * Holds mutable display settings for an in-app banner, filled field by field before it is shown.
 */
package app.marigold.inapp

import android.app.Activity
import android.view.View
import app.callback.ClickHandler

/** What the in-app banner shows, where, and for how long. */
class MessageViewConfig(activity: Activity) {
    /**
     * The activity's content view, or the window's decor view when the content view is missing.
     */
    var parent: View = activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView
    var title: String = ""
    var body: String = ""
    var imageUrl: String? = null
    var url: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var clickListener: View.OnClickListener? = null
    var messageListener: ClickHandler? = null
    var actionListener: View.OnClickListener? = null
    var displayDuration: Int = 10000
    var autoDismiss: Boolean = true
}
