package app.deallist.model

import app.nav.ListItem

/**
 * Description is always empty and the option is never hidden.
 */
data class SortOption(
    val name: String,
    val value: Int,
    val sortCallback: (DealListItem, DealListItem) -> Int,
    val followPriority: Boolean
) : ListItem {
    override val description: String = ""
    override val isHidden: Boolean = false

    /** The sort sheet lists each option under its name. */
    override fun displayTitle(): String = name
}
