/*
 * A priced group shown as a list item, with an empty subtitle and unavailable whenever isAvailable
 * is false.
 */
package app.deal2

import app.nav.ListItem

data class DealGroupPrice (
    val groupId: Int,
    val title: String,
    var isAvailable: Boolean = false,
    var soldOut: Boolean = true,
    val prices: List<Any> = mutableListOf()
): ListItem {

    override fun displayTitle(): String = title
    override fun subtitle(): String = ""
    override fun isUnavailable(): Boolean = !isAvailable
}
