/*
 * Describes one category tile: its title, id, image string, column count, sort order and a flag
 * that enabled reads back. Equality and hashing compare all six fields, while toString prints only
 * four of them.
 */
package soltetia.model

class SolteTiaTile(val title: String, val id: Int, val image: String, val columns: Int, val sortOrder: Int, val isArrow: Boolean) {
    /**
     * Takes sortOrder before image, fixes columns at 2 and the flag at false, so every tile built
     * this way reports enabled as false.
     */
    constructor(title: String, id: Int, sortOrder: Int, image: String) : this(title, id, image, 2, sortOrder, false)

    /** Whether the category is offered: the feed's `s` flag (1), which CommonUtils.buildCategories passes as isArrow. */
    val enabled: Boolean get() = isArrow

    override fun toString(): String {
        return "[$title, $columns, $id, $image]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolteTiaTile) return false

        if (id != other.id) return false
        if (columns != other.columns) return false
        if (title != other.title) return false
        if (sortOrder != other.sortOrder) return false
        if (image != other.image) return false
        if (isArrow != other.isArrow) return false

        return true
    }

    /**
     * Folds the six fields that equals compares, starting from id, so equal tiles share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + isArrow.hashCode()
        return result
    }
}
