package catalog

/** The newsletter segments the app knows, in the order it shows them. */
object SegmentCatalog {
    class Segment(val id: Int, val name: String)

    val segments: List<Segment> =
        listOf(Segment(2, "Products"), Segment(4, "Travel"), Segment(5, "Kids"), Segment(6, "Activities"))
}

/** The catalog's segments as empty category groups, by segment id, in catalog order. */
object CategoryCatalog {
    val byId: Map<Int, soltetia.model.SegmentGroup> =
        SegmentCatalog.segments.withIndex().associate { (position, segment) ->
            segment.id to soltetia.model.SegmentGroup(segment.name, segment.id, position)
        }
}
