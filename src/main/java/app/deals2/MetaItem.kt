package app.deals2

data class MetaItem(
    val itemsPerPage: Int,
    val segments: List<Any>,
    val dependencies: List<Any>,
    val random: Boolean
) {
    // The page count is always 1; it is part of the hash and the text form.
    override fun hashCode(): Int {
        // The constant 1 stands for the fixed page count. Equal items, compared on the four
        // properties, still get equal hashes.
        var result = 1.hashCode()
        result = result * 31 + itemsPerPage.hashCode()
        result = result * 31 + segments.hashCode()
        result = result * 31 + dependencies.hashCode()
        return result * 31 + random.hashCode()
    }

    override fun toString(): String =
        "MetaItem(pages=1, itemsPerPage=" + itemsPerPage + ", segments=" + segments +
            ", dependencies=" + dependencies + ", random=" + random + ")"
}
