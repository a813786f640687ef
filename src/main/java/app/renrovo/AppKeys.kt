package app.renrovo

/** Keys under which the deal list keeps its choices in the app settings. */
enum class AppKeys {
    Instance;

    /** The category chosen in a segment's category menu. */
    val segmentId = "selectedFilterId"

    /** The sort order: 1 price low to high, 2 price high to low. */
    val selectedSort = "selectedSort"
}
