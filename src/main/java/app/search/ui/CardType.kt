package app.search.ui

/** Card kinds of the deal grids (GridItemsLambda kinds). */
object CardType {
    /** Plain deal cards. */
    const val NONE = 0

    /** Cards that can be selected. */
    const val SELECTABLE = 1
}
