package app.nav

/**
 * A row of a selectable list (sort options, deal price options). Every member
 * has a default, so an item overrides only what its list shows.
 */
interface ListItem {
    val description: String get() = ""
    val isHidden: Boolean get() = false

    fun displayTitle(): String = ""
    fun getDisplayTitle(): String = displayTitle()
    fun subtitle(): String = ""
    fun isUnavailable(): Boolean = false
    fun formatAmount(): String = ""
}
