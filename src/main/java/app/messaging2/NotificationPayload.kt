package app.messaging2

import android.os.Bundle

/** The data of one push message. */
class NotificationPayload(val bundle: Bundle) {

    fun getString(key: String): String? = bundle.getString(key)

    fun getPayloadValue(key: String): String? = bundle.getString(key)

    /** One request code per notification: the collapse key's, else the message's. */
    fun getCollapseRequestCode(): Int = (bundle.getString("collapse_key") ?: bundle.getString("mid") ?: bundle.getString("_nid") ?: "").hashCode()

    fun getActionRequestCode(title: String): Int = (getCollapseRequestCode().toString() + title).hashCode()

    companion object {
        const val LOG_TAG = "NotificationBundle"
    }
}
