package subscriptions.data

/** One newsletter of the subscription screen; [id] is its key in the subscription's segments. */
class SegmentInfo(val id: Int, val title: String, val description: String)

/** The newsletters in the order the subscription screen lists them: the app's four segments. */
val segmentItems = listOf(
    SegmentInfo(2, "Products", "Deals on gadgets, home and fashion"),
    SegmentInfo(4, "Travel", "Breaks, hotels and holidays"),
    SegmentInfo(5, "Kids", "Days out and treats for the family"),
    SegmentInfo(6, "Activities", "Experiences, dining and things to do"),
)
