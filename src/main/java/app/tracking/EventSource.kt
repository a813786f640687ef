package app.tracking

/** Where a custom event came from; the database stores the name, the API receives [value]. */
enum class EventSource(val value: String?) {
    SOURCE_GA("ga"),
    SOURCE_MIXPANEL("mixpanel"),
    SOURCE_FLURRY("flurry"),
    SOURCE_LOCALYTICS("localytics"),
    SOURCE_TAPLYTICS("taplytics"),
    SOURCE_AMPLITUDE("amplitude"),
    SOURCE_ADOBE("adobe"),
    SOURCE_ST_MOBILE("st_mobile")
}
