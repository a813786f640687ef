package app.data

/**
 * Two instances with equal maps are equal and hash alike.
 */
data class Tags(val tags: Map<String, String>) {

    companion object {
        /** An empty [Tags] instance. */
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
