/*
 * Bundles one segment's name, position and tiles, and picks a drawable icon from its numeric id.
 * Equality and hashing cover the name, id, position and tile list, so two groups are equal only
 * when they hold the same tiles in the same order.
 */
package soltetia.model

import com.gogroopie.m.android.R

class SegmentGroup(val segmentId: Int, val position: Int, val name: String, val items: List<SolteTiaTile>) {
    /** The segment's icon, as the home page draws it: products 2, travel 4, kids 5, activities. */
    val icon: Int
        get() = when (segmentId) {
            // Any id not matched below, such as 0 or 7, falls through to the activities icon.
            2 -> R.drawable.icon_products
            4 -> R.drawable.icon_travel
            5 -> R.drawable.icon_kids
            else -> R.drawable.icon_activities
        }

    /**
     * Takes the name first and starts with no tiles; items is a read-only val, so tiles can only
     * come through the primary constructor.
     */
    constructor(name: String, segmentId: Int, position: Int) : this(segmentId, position, name, emptyList())

    /**
     * Position is left out of this text.
     */
    override fun toString(): String {
        return "[name: $name, segmentId: $segmentId, items: $items]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentGroup) return false

        if (name != other.name) return false
        if (segmentId != other.segmentId) return false
        if (position != other.position) return false
        // List equality compares tiles in order, using SolteTiaTile.equals.
        if (items != other.items) return false

        return true
    }

    /**
     * Combines the same four fields that equals checks, so equal groups get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
