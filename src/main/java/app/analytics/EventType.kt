package app.analytics

/** Session event codes; the database stores the name, the API receives [value]. */
enum class EventType(val value: String) {
    MESSAGE_IN_APP_NOTIFICATION_VIEW("message_in_app_notification_view"),
    MESSAGE_STREAM_VIEW("message_stream_view"),
    MESSAGE_DETAIL_VIEW("message_detail_view"),
    MESSAGE_IN_APP_TAP("message_in_app_tap"),
    APP_OPEN("app_open"),
    SESSION_END("session_end")
}
