/*
 * Pairs a list of keyword strings with a list of typed deal items.
 */
package app.deallist.model

data class DealList(
    val keywords: List<String>,
    val dealList: List<DealListItem>
)
