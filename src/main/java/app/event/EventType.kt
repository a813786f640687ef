package app.event

/** Kinds of message impressions. */
enum class EventType { IMPRESSION_TYPE_IN_APP_VIEW, IMPRESSION_TYPE_DETAIL_VIEW }
