/*
 * Parses one message from JSON into read-only fields, turning missing or empty strings into null;
 * only the read flag can change after parsing.
 */
package app.messages

import org.json.JSONObject

/** A message of the device API ("message" objects of the messages endpoints). */
class InAppMessage(json: JSONObject) {
    /**
     * Unlike the other strings, id stays as optString gives it, an empty string when the key is
     * absent.
     */
    val id: String = json.optString("id")
    val messageId: String get() = id
    val type: String? = json.optString("type").ifEmpty { null }
    val url: String? = json.optString("url").ifEmpty { null }
    val link: String? = json.optString("link").ifEmpty { null }
    val title: String? = json.optString("title").ifEmpty { null }
    val text: String? = json.optString("text").ifEmpty { null }
    val imageUrl: String? = json.optString("image_url").ifEmpty { null }
    val textColor: String? = json.optString("text_color").ifEmpty { null }
    val backgroundColor: String? = json.optString("background_color").ifEmpty { null }
    val messageTextColor: String? = json.optString("message_text_color").ifEmpty { null }
    val messageBackgroundColor: String? = json.optString("message_background_color").ifEmpty { null }
    /**
     * Sharing defaults to on and the read flag to off when the JSON omits them.
     */
    val shareEnabled: Boolean = json.optBoolean("share_enabled", true)
    var read: Boolean = json.optBoolean("is_read", false)
}
